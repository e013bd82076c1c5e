/*
 * Hosts the stock-out screen: data binding inflates stock_out and gives it a StockOutViewModel
 * built on this activity, then ButterKnife binds the form views and strings. Only the back button
 * and the submit button have handlers here; back finishes the activity, and submit only checks
 * that the quantity field is filled.
 */
package com.midavel.otappbus.service.activity.Stock;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.StockOutBinding;
import com.midavel.otappbus.viewmodel.StockOutViewModel;

/**
 * Stock-out host: StockOutViewModel puts the company, spare part and stock steps into
 * frameLayoutStockOut; the stock-in style form is bound under it.
 */
public class StockOutActivity extends AppCompatActivity {

    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;
    @BindView(R.id.spinnerBusCompany)
    Spinner spinnerBusCompany;
    @BindView(R.id.spinnerRoom)
    Spinner spinnerRoom;
    @BindView(R.id.spinnerRow)
    Spinner spinnerRow;
    @BindView(R.id.spinnerColumn)
    Spinner spinnerColumn;
    @BindView(R.id.editTextStock)
    EditText editTextStock;
    @BindView(R.id.spinnerWard)
    Spinner spinnerWard;

    @BindView(R.id.actSearchInput)
    AutoCompleteTextView actSearchInput;
    @BindView(R.id.actCommonName)
    AutoCompleteTextView actCommonName;
    @BindView(R.id.actInvoiceName)
    AutoCompleteTextView actInvoiceName;
    @BindView(R.id.actPartNo)
    AutoCompleteTextView actPartNo;
    @BindView(R.id.actEnglishName)
    AutoCompleteTextView actEnglishName;
    @BindView(R.id.actChineseName)
    AutoCompleteTextView actChineseName;
    @BindView(R.id.actGroupName)
    AutoCompleteTextView actGroupName;
    @BindView(R.id.actEquipmentCode)
    AutoCompleteTextView actEquipmentCode;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    /**
     * Declared as RelativeLayout here, so the mainChildLayout view in stock_out must be a
     * RelativeLayout or a subclass of it.
     */
    @BindView(R.id.mainChildLayout)
    RelativeLayout mainChildLayout;
    /**
     * Despite its prefix, this field holds a Spinner rather than a string.
     */
    @BindView(R.id.spinnerQuantityType)
    Spinner sSpinnerQuantityType;

    /**
     * The field name differs from the view id, editTextUnitPriceUSD; the binding goes by the id.
     */
    @BindView(R.id.editTextUnitPriceUSD)
    EditText editTextTextUnitPrice;
    @BindView(R.id.editTextSalesMargin)
    EditText editTextSalesMargin;

    @BindView(R.id.actPartType)
    AutoCompleteTextView actPartType;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;

    @BindString(R.string.get_fail)
    String sGetFail;
    @BindString(R.string.isprinter_operation)
    String sIsPrinterOperation;
    @BindString(R.string.low_power)
    String sLowPower;
    @BindString(R.string.no_reaction)
    String sNoReaction;
    @BindString(R.string.no_internet_connection)
    String sNoInternet;
    @BindString(R.string.noPaper)
    String sNoPaper;
    @BindString(R.string.Loading)
    String sLoading;
    @BindString(R.string.voltage_error)
    String sVoltageError;
    @BindString(R.string.Please_Enter_Quantity)
    String sPleaseEnterQuantity;
    @BindString(R.string.Please_Select_Stock)
    String sPleaseSelectStock;
    @BindString(R.string.printing)
    String sPrinting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set through data binding before ButterKnife binds, because the views only
        // exist once the layout is inflated.
        StockOutBinding binding = DataBindingUtil.setContentView(this, R.layout.stock_out);
        // The view model is handed the activity so it can fill frameLayoutStockOut and work with
        // the activity's views.
        binding.setViewModel(new StockOutViewModel(this));
        ButterKnife.bind(this);

        imageViewBack.setVisibility(View.VISIBLE);
        // The title is fixed text rather than a string resource, so it is not translated.
        textViewScreenTitle.setText("STOCK OUT");
    }

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    /**
     * The check is an exact comparison with the empty string, so a quantity of only spaces counts
     * as entered and gets no toast.
     */
    @OnClick(R.id.buttonSubmit)
    void onSubmit() {
        if (editTextStock.getText().toString().equals("")) {
            Toast.makeText(StockOutActivity.this, sPleaseEnterQuantity, Toast.LENGTH_SHORT).show();
        }
    }
}
