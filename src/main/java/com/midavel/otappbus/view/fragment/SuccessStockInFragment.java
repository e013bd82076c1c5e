/*
 * Shows a read-only summary after a stock-in. onCreateView reads the company, ward, warehouse,
 * spare details, row, column, quantity and stock-in response from the fragment arguments. It reads
 * the currency from the locally stored agent's access roles. Each value is appended to the label
 * text that the layout already gives its view. SuccessStockInFragment_ViewBinding fills the view
 * fields and routes the two clickable labels to onBack and onSubmit. Back closes the hosting
 * activity, and submit replaces this fragment with a new SelectCompanyFragment in
 * frameLayoutStock.
 */
package com.midavel.otappbus.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sagereal.api.Printer;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.RoomColumn;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.SpareInfo;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.StockInResponse;
import com.midavel.otappbus.service.model.Ward;
import com.midavel.otappbus.service.model.Warehouse;

import java.util.ArrayList;

/**
 * The displayed values come from the arguments Bundle set by the caller, plus the agent record
 * read from DBHelper.
 */
public class SuccessStockInFragment extends Fragment
{
    @BindView(R.id.textViewBack)
    TextView textViewBack;

    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;

    @BindView(R.id.textViewCompanyName)
    TextView textViewCompanyName;

    @BindView(R.id.textViewWard)
    TextView textViewWard;

    @BindView(R.id.textViewWarehouse)
    TextView textViewWarehouse;

    @BindView(R.id.textViewCommonName)
    TextView textViewCommonName;

    @BindView(R.id.textViewEnglishName)
    TextView textViewEnglishName;

    @BindView(R.id.textViewOriginalName)
    TextView textViewOriginalName;

    @BindView(R.id.textViewGroupName)
    TextView textViewGroupName;

    @BindView(R.id.textViewEquipmentCode)
    TextView textViewEquipmentCode;

    @BindView(R.id.textViewPartNumber)
    TextView textViewPartNumber;

    @BindView(R.id.textViewSpareType)
    TextView textViewSpareType;

    @BindView(R.id.textViewRow)
    TextView textViewRow;

    @BindView(R.id.textViewColumn)
    TextView textViewColumn;

    @BindView(R.id.textViewQuantity)
    TextView textViewQuantity;

    @BindView(R.id.textViewUnitPrice)
    TextView textViewUnitPrice;

    @BindView(R.id.textViewSalesMargin)
    TextView textViewSalesMargin;

    @BindView(R.id.textViewFinalPrice)
    TextView textViewFinalPrice;

    @BindString(R.string.Please_Enter_Quantity)
    String sPleaseEnterQuantity;

    @BindString(R.string.Loading)
    String sLoading;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    @BindString(R.string.voltage_error)
    String sVoltageError;

    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;

    @BindString(R.string.noPaper)
    String sNoPaper;

    @BindString(R.string.low_power)
    String sLowPower;

    @BindString(R.string.no_reaction)
    String sNoReaction;

    @BindString(R.string.get_fail)
    String sGetFail;

    @BindString(R.string.printing)
    String sPrinting;

    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private Agent agent;
    private String sIMEI;
    private String sQuantity = "";
    private String sRemark = "";
    private String sApiKey, sIP;
    private int AuthKey;
    private AccessRoles accessRoles;
    private Company company;
    private SpareResponse spareResponse;
    private Ward selectedWard;
    private Warehouse selectedWarehouse;
    private ArrayList<SpareInfo> spareInfoArrayList = new ArrayList<>();
    private SpareInfo spareInfo;
    private ArrayList<RoomRow> roomRowArrayList = new ArrayList<>();
    private RoomRow selectedRow;
    private ArrayList<RoomColumn> roomColumnArrayList = new ArrayList<>();
    private RoomColumn selectedColumn;
    private StockInResponse stockInResponse;
    private int dUnitPrice = 0, dSalesMargin = 0, dUnitPriceFOB = 0, dFinalSalesPrice = 0;
    private int dOverhead = 0, dUsdMtConversion = 0, dUnitPriceUsd = 0, dUnitPriceMT = 0, dFinalUnitMTPrice = 0;
    private Printer printer;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.layout_success_stock_in,viewGroup,false);
        // Binding has to come before any TextView field is used below, because until then those
        // fields are still null.
        ButterKnife.bind(this,view);
        // getAgentInfo must return an agent with access roles, since the default currency used for
        // the unit price line comes from them.
        agent = new DBHelper(getActivity()).getAgentInfo();
        printer = Printer.getInstance();
        accessRoles = agent.getAccessRoles();

        // Every parcelable key read here must be present and non-null, because each object is
        // dereferenced while building the labels or roomRowArrayList; a missing key makes
        // getParcelable return null and the later call throws a NullPointerException.
        company = getArguments().getParcelable("COMPANY");
        spareResponse = getArguments().getParcelable("SPARE");
        selectedWard = getArguments().getParcelable("WARD");
        selectedWarehouse = getArguments().getParcelable("WAREHOUSE");
        spareInfo = getArguments().getParcelable("SPARE_INFO");
        sQuantity = getArguments().getString("QUANTITY");
        selectedRow = getArguments().getParcelable("ROW");
        selectedColumn = getArguments().getParcelable("COLUMN");
        stockInResponse = getArguments().getParcelable("STOCK_IN");

        roomRowArrayList = selectedWarehouse.getRoomRowsArrayList();

        // Each label keeps its layout text and gets " : " plus the value, so a label "Ward" with
        // ward name "North" becomes "Ward : North"; the view is inflated fresh on each call, so
        // suffixes never pile up.
        textViewCompanyName.setText(textViewCompanyName.getText().toString()+" : "+company.getsCompanyName());
        textViewWard.setText(textViewWard.getText().toString()+" : "+selectedWard.getsWardName());
        textViewWarehouse.setText(textViewWarehouse.getText().toString()+" : "+selectedWarehouse.getsWareName());
        textViewCommonName.setText(textViewCommonName.getText().toString()+" : "+spareInfo.getsCommonName());
        textViewEnglishName.setText(textViewEnglishName.getText().toString()+" : "+spareInfo.getsEnglishName());
        textViewOriginalName.setText(textViewOriginalName.getText().toString()+" : "+spareInfo.getsInvoiceName());
        textViewGroupName.setText(textViewGroupName.getText().toString()+" : "+spareInfo.getsGroupName());
        textViewEquipmentCode.setText(textViewEquipmentCode.getText().toString()+" : "+spareInfo.getsEquipmentCode());
        textViewPartNumber.setText(textViewPartNumber.getText().toString()+" : "+spareInfo.getsPartNo());
        textViewSpareType.setText(textViewSpareType.getText().toString()+" : "+spareInfo.getsSpareType());
        textViewRow.setText(textViewRow.getText().toString()+" : "+selectedRow.getsRowName());
        textViewColumn.setText(textViewColumn.getText().toString()+" : "+selectedColumn.getsColName());
        // sQuantity is concatenated as a String, so a missing QUANTITY key shows the label
        // followed by " : null" instead of throwing.
        textViewQuantity.setText(textViewQuantity.getText().toString()+" : "+sQuantity);
        // The currency goes between the label and the colon, so label "Unit Price", currency "USD"
        // and price "12" give "Unit Price USD : 12"; the prices from StockInResponse are shown
        // with no formatting here.
        textViewUnitPrice.setText(textViewUnitPrice.getText().toString()+" "+accessRoles.getsDefaultCurrency()+" : "+stockInResponse.getsUnitPrice());
        textViewSalesMargin.setText(textViewSalesMargin.getText().toString()+" : "+stockInResponse.getsSalesMargin());
        textViewFinalPrice.setText(textViewFinalPrice.getText().toString()+" : "+stockInResponse.getsFinalPrice());

        return view;
    }

    @OnClick(R.id.textViewBack)
    void onBack()
    {
        // Finishes the whole hosting activity rather than popping to an earlier fragment, so every
        // fragment in it is closed.
        getActivity().finish();
    }

    @OnClick(R.id.textViewSubmit)
    void onSubmit()
    {
        // The new SelectCompanyFragment gets an empty arguments Bundle, so nothing from this
        // stock-in is passed on.
        Bundle bundle = new Bundle();
        SelectCompanyFragment selectCompanyFragment = new SelectCompanyFragment();
        selectCompanyFragment.setArguments(bundle);

        // The replace is committed without addToBackStack, so pressing back afterwards does not
        // return to this summary; commit runs asynchronously and throws if called after the
        // activity has saved its state.
        FragmentTransaction stockTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        stockTransaction.replace(R.id.frameLayoutStock,selectCompanyFragment);
        stockTransaction.commit();
    }

}
