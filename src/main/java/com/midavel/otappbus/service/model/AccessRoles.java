/*
 * Carries one agent's session profile as the server returns it: identity, agent and company
 * grants, currency, app update data, and six lists of wallets, balances, wards and buses. Gson
 * fills the annotated fields through the no-argument constructor, and the getters hand the values
 * out unchanged. The class is also Parcelable: writeToParcel and the Parcel constructor move the
 * same fields in one fixed order, and CREATOR calls that constructor, so the three must change
 * together.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The agent's roles, grants and lists. The whole object is stored as Gson JSON, so the JSON names
 * below are also the stored keys.
 */
public class AccessRoles implements Parcelable
{
    /**
     * Every scalar field is a String, grants included, so callers test the text themselves. A key
     * absent from the JSON leaves its field null.
     */
    @SerializedName("agent_id")
    String sAgentId;

    @SerializedName("agent_name")
    String sAgentName;

    @SerializedName("agent_currency")
    String sAgentCurrency;

    /**
     * Agent-level grants run from here down through the print, list and float entries. None of
     * them is parsed here, so any check on their value happens in the caller.
     */
    @SerializedName("is_granted_for_tkt_selling")
    String sIsGrantedForTicketSelling;

    @SerializedName("is_granted_for_stnd_tkts")
    String sIsGrantedForStandingTicket;

    @SerializedName("is_granted_for_cargo_tkts")
    String sIsGrantedForCargoTicket;

    @SerializedName("is_granted_for_statements")
    String sIsGrantedForStatements;

    @SerializedName("is_granted_for_agent_summary")
    String sIsGrantedForAgentSummary;

    @SerializedName("is_granted_for_asign_conductor_bus")
    String sIsGrantedForAsignConductorBus;

    @SerializedName("is_granted_for_asign_driver_bus")
    String sIsGrantedForAsignDriverBus;

    @SerializedName("is_granted_for_mechanich_bus")
    String sIsGrantedForMechanichBus;

    @SerializedName("is_granted_to_activate_agent")
    String sIsGrantedForActivateAgent;

    @SerializedName("is_granted_for_prnt_tkts")
    String sIsGrantedForPrintTicket;

    @SerializedName("is_granted_for_psngr_list")
    String sIsGrantedForPassengerList;

    @SerializedName("is_granted_for_cargo_list")
    String sIsGrantedForCargoList;

    /**
     * The float balance stays text here, and turning it into a number, or handling a null or
     * malformed value, is left to whoever reads it.
     */
    @SerializedName("agent_float_bal")
    String sAgentFloatBal;

    @SerializedName("is_granted_to_show_float")
    String sIsGrantedToShowFloat;

    @SerializedName("agent_username")
    String sAgentUsername;

    @SerializedName("user_type")
    String sUserType;

    /**
     * The stock grants come as three fields (print, in and out), kept apart from the company-level
     * stock-in and stock-out flags further down.
     */
    @SerializedName("is_granted_for_stock_print")
    String sIsGrantedStockPrint;

    @SerializedName("is_granted_for_stock_in")
    String sIsGrantedStockIn;

    @SerializedName("is_granted_for_stock_out")
    String sIsGrantedStockOut;

    /**
     * Held as text like the rest; this class neither parses nor range-checks it.
     */
    @SerializedName("is_max_travel_days")
    String sIsMaxTravelDays;

    @SerializedName("is_granted_for_add_expenses")
    String sIsGrantedForAddExpenses;

    @SerializedName("is_granted_for_add_income")
    String sIsGrantedForAddIncomes;

    @SerializedName("agent_pay_type")
    String sAgentPayType;

    @SerializedName("show_ticket_info")
    String sShowTicketInfo;

    @SerializedName("is_allowed_change_cargo_date")
    String sIsAllowedChangeCargoDate;

    @SerializedName("is_allowed_change_enroute_date")
    String sIsAllowedChangeEnRouteDate;

    /**
     * Company-level grants are stored in fields of their own, separate from the agent grants
     * above, and no field here combines the two.
     */
    @SerializedName("comp_is_granted_psngr_sales")
    String sIsCompanyGrantedPassengerSales;

    @SerializedName("comp_is_granted_enroute_sales")
    String sIsCompanyGrantedEnRouteSales;

    @SerializedName("comp_is_granted_cargo_sales")
    String sIsCompanyGrantedCargoSales;

    @SerializedName("comp_is_granted_stock_in")
    String sIsCompanyGrantedStockIn;

    @SerializedName("comp_is_granted_stock_out")
    String sIsCompanyGrantedStockOut;

    /**
     * The default currency comes as an id and a name in two fields, and nothing here keeps them in
     * step with agent_currency above.
     */
    @SerializedName("default_currency_id")
    String sDefaultCurrencyId;

    @SerializedName("default_currency")
    String sDefaultCurrency;

    @SerializedName("company_name")
    String sCompanyName;

    @SerializedName("company_phone")
    String sCompanyPhone;

    @SerializedName("is_allowed_edit_fare")
    String sIsAllowedEditFare;

    /**
     * These two fields use the JSON key as their Java name, and their getters follow the same
     * spelling.
     */
    @SerializedName("is_special_enabled")
    String is_special_enabled;

    @SerializedName("is_short_enabled")
    String is_short_enabled;

    /**
     * Renaming these Java fields changes nothing on the wire, because the annotations fix the keys
     * key and name. Changing an annotation changes what Gson reads and writes.
     */
    @SerializedName("key")
    String sKey;

    @SerializedName("name")
    String sName;

    /**
     * App version, forced-update flag and update link arrive together with the profile, all as
     * text.
     */
    @SerializedName("app_version")
    String sAppVersion;

    @SerializedName("is_force_update")
    String sIsForceUpdate;

    @SerializedName("update_link")
    String sUpdateLink;

    /**
     * Old and current wallets share one JSON shape and one Java type, so only the keys old_wallets
     * and wallets, and their position in the parcel, tell them apart.
     */
    @SerializedName("old_wallets")
    ArrayList<Wallet> walletArrayListOLD;

    @SerializedName("wallets")
    ArrayList<Wallet> walletArrayList;

    /**
     * Each list is null, not empty, when its key is missing from the JSON, so callers must check
     * before iterating.
     */
    @SerializedName("agent_balance")
    ArrayList<AgentBalance> agentBalanceArrayList;

    /**
     * agent_wards and dash_wards are both Ward lists, and like the wallets they are told apart
     * only by key and parcel position.
     */
    @SerializedName("agent_wards")
    ArrayList<Ward> wardArrayList;

    @SerializedName("dash_wards")
    ArrayList<Ward> dashWardArrayList;

    /**
     * AvailableBus, like Wallet, AgentBalance and Ward, must be Parcelable with a CREATOR, since
     * the Parcel constructor reads each list through it.
     */
    @SerializedName("avail_buses")
    ArrayList<AvailableBus> availableBusArrayList;

    /**
     * Gson uses this no-argument constructor, so every field starts null and is set only for keys
     * present in the JSON.
     */
    public AccessRoles() {
    }

    /**
     * The getters return the stored values as they are, with no defaults for null.
     */
    public String getsAgentId() {
        return sAgentId;
    }

    public String getsAgentName() {
        return sAgentName;
    }

    public String getsAgentCurrency() {
        return sAgentCurrency;
    }

    public String getsIsGrantedForTicketSelling() {
        return sIsGrantedForTicketSelling;
    }

    public String getsIsGrantedForStandingTicket() {
        return sIsGrantedForStandingTicket;
    }

    public String getsIsGrantedForCargoTicket() {
        return sIsGrantedForCargoTicket;
    }

    public String getsIsGrantedForStatements() {
        return sIsGrantedForStatements;
    }

    public String getsIsGrantedForAgentSummary() {
        return sIsGrantedForAgentSummary;
    }

    public String getsIsGrantedForAsignConductorBus() {
        return sIsGrantedForAsignConductorBus;
    }

    public String getsIsGrantedForAsignDriverBus() {
        return sIsGrantedForAsignDriverBus;
    }

    public String getsIsGrantedForMechanichBus() {
        return sIsGrantedForMechanichBus;
    }

    public String getsIsGrantedForActivateAgent() {
        return sIsGrantedForActivateAgent;
    }

    public String getsIsGrantedForPrintTicket() {
        return sIsGrantedForPrintTicket;
    }

    public String getsIsGrantedForPassengerList() {
        return sIsGrantedForPassengerList;
    }

    public String getsIsGrantedForCargoList() {
        return sIsGrantedForCargoList;
    }

    public String getsAgentFloatBal() {
        return sAgentFloatBal;
    }

    public String getsIsGrantedToShowFloat() {
        return sIsGrantedToShowFloat;
    }

    public String getsAgentUsername() {
        return sAgentUsername;
    }

    public String getsUserType() {
        return sUserType;
    }

    public String getsIsGrantedStockPrint() {
        return sIsGrantedStockPrint;
    }

    public String getsIsGrantedStockIn() {
        return sIsGrantedStockIn;
    }

    public String getsIsGrantedStockOut() {
        return sIsGrantedStockOut;
    }

    public String getsIsMaxTravelDays() {
        return sIsMaxTravelDays;
    }

    public String getsIsGrantedForAddExpenses() {
        return sIsGrantedForAddExpenses;
    }

    public String getsIsGrantedForAddIncomes() {
        return sIsGrantedForAddIncomes;
    }

    public String getsAgentPayType() {
        return sAgentPayType;
    }

    public String getsShowTicketInfo() {
        return sShowTicketInfo;
    }

    public String getsIsAllowedChangeCargoDate() {
        return sIsAllowedChangeCargoDate;
    }

    public String getsIsAllowedChangeEnRouteDate() {
        return sIsAllowedChangeEnRouteDate;
    }

    public String getsIsCompanyGrantedPassengerSales() {
        return sIsCompanyGrantedPassengerSales;
    }

    public String getsIsCompanyGrantedEnRouteSales() {
        return sIsCompanyGrantedEnRouteSales;
    }

    public String getsIsCompanyGrantedCargoSales() {
        return sIsCompanyGrantedCargoSales;
    }

    public String getsIsCompanyGrantedStockIn() {
        return sIsCompanyGrantedStockIn;
    }

    public String getsIsCompanyGrantedStockOut() {
        return sIsCompanyGrantedStockOut;
    }

    public String getsDefaultCurrencyId() {
        return sDefaultCurrencyId;
    }

    public String getsDefaultCurrency() {
        return sDefaultCurrency;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public String getsCompanyPhone() {
        return sCompanyPhone;
    }

    public String getsIsAllowedEditFare() {
        return sIsAllowedEditFare;
    }

    /**
     * Getter names keep the field spelling, with only the first letter raised.
     */
    public String getIs_special_enabled() {
        return is_special_enabled;
    }

    public String getIs_short_enabled() {
        return is_short_enabled;
    }

    public String getsKey() {
        return sKey;
    }

    public String getsName() {
        return sName;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public String getsIsForceUpdate() {
        return sIsForceUpdate;
    }

    public String getsUpdateLink() {
        return sUpdateLink;
    }

    /**
     * List getters return the stored list itself, not a copy, so a caller that changes it changes
     * this object and whatever it is later parcelled or saved as.
     */
    public ArrayList<Wallet> getWalletArrayListOLD() {
        return walletArrayListOLD;
    }

    public ArrayList<Wallet> getWalletArrayList() {
        return walletArrayList;
    }

    public ArrayList<AgentBalance> getAgentBalanceArrayList() {
        return agentBalanceArrayList;
    }

    public ArrayList<Ward> getWardArrayList() {
        return wardArrayList;
    }

    public ArrayList<Ward> getDashWardArrayList() {
        return dashWardArrayList;
    }

    public ArrayList<AvailableBus> getAvailableBusArrayList() {
        return availableBusArrayList;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 46 strings, then 6 typed lists, in the field order declared above. The Parcel
     * constructor must read them in exactly this order, because the parcel holds only positions,
     * not names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset fields survive the
        // round trip.
        dest.writeString(this.sAgentId);
        dest.writeString(this.sAgentName);
        dest.writeString(this.sAgentCurrency);
        dest.writeString(this.sIsGrantedForTicketSelling);
        dest.writeString(this.sIsGrantedForStandingTicket);
        dest.writeString(this.sIsGrantedForCargoTicket);
        dest.writeString(this.sIsGrantedForStatements);
        dest.writeString(this.sIsGrantedForAgentSummary);
        dest.writeString(this.sIsGrantedForAsignConductorBus);
        dest.writeString(this.sIsGrantedForAsignDriverBus);
        dest.writeString(this.sIsGrantedForMechanichBus);
        dest.writeString(this.sIsGrantedForActivateAgent);
        dest.writeString(this.sIsGrantedForPrintTicket);
        dest.writeString(this.sIsGrantedForPassengerList);
        dest.writeString(this.sIsGrantedForCargoList);
        dest.writeString(this.sAgentFloatBal);
        dest.writeString(this.sIsGrantedToShowFloat);
        dest.writeString(this.sAgentUsername);
        dest.writeString(this.sUserType);
        dest.writeString(this.sIsGrantedStockPrint);
        dest.writeString(this.sIsGrantedStockIn);
        dest.writeString(this.sIsGrantedStockOut);
        dest.writeString(this.sIsMaxTravelDays);
        dest.writeString(this.sIsGrantedForAddExpenses);
        dest.writeString(this.sIsGrantedForAddIncomes);
        dest.writeString(this.sAgentPayType);
        dest.writeString(this.sShowTicketInfo);
        dest.writeString(this.sIsAllowedChangeCargoDate);
        dest.writeString(this.sIsAllowedChangeEnRouteDate);
        dest.writeString(this.sIsCompanyGrantedPassengerSales);
        dest.writeString(this.sIsCompanyGrantedEnRouteSales);
        dest.writeString(this.sIsCompanyGrantedCargoSales);
        dest.writeString(this.sIsCompanyGrantedStockIn);
        dest.writeString(this.sIsCompanyGrantedStockOut);
        dest.writeString(this.sDefaultCurrencyId);
        dest.writeString(this.sDefaultCurrency);
        dest.writeString(this.sCompanyName);
        dest.writeString(this.sCompanyPhone);
        dest.writeString(this.sIsAllowedEditFare);
        // Order matters even for rarely set fields: dropping one write here shifts every later
        // read by one, and the later fields get their neighbours' values.
        dest.writeString(this.is_special_enabled);
        dest.writeString(this.is_short_enabled);
        dest.writeString(this.sKey);
        dest.writeString(this.sName);
        dest.writeString(this.sAppVersion);
        dest.writeString(this.sIsForceUpdate);
        dest.writeString(this.sUpdateLink);
        // writeTypedList writes a count and then each element through its own writeToParcel. A
        // null list is written as count -1 and comes back null.
        dest.writeTypedList(this.walletArrayListOLD);
        dest.writeTypedList(this.walletArrayList);
        dest.writeTypedList(this.agentBalanceArrayList);
        dest.writeTypedList(this.wardArrayList);
        dest.writeTypedList(this.dashWardArrayList);
        // This is the last item written, so anything added to the class belongs after it here and
        // after the matching read below.
        dest.writeTypedList(this.availableBusArrayList);
    }

    /**
     * Reads back what writeToParcel wrote, field for field. It is reached through CREATOR when a
     * parcel is unpacked.
     */
    protected AccessRoles(Parcel in) {
        // Each readString takes the next string in sequence, so the field it lands in is decided
        // only by this line's position.
        this.sAgentId = in.readString();
        this.sAgentName = in.readString();
        this.sAgentCurrency = in.readString();
        this.sIsGrantedForTicketSelling = in.readString();
        this.sIsGrantedForStandingTicket = in.readString();
        this.sIsGrantedForCargoTicket = in.readString();
        this.sIsGrantedForStatements = in.readString();
        this.sIsGrantedForAgentSummary = in.readString();
        this.sIsGrantedForAsignConductorBus = in.readString();
        this.sIsGrantedForAsignDriverBus = in.readString();
        this.sIsGrantedForMechanichBus = in.readString();
        this.sIsGrantedForActivateAgent = in.readString();
        this.sIsGrantedForPrintTicket = in.readString();
        this.sIsGrantedForPassengerList = in.readString();
        this.sIsGrantedForCargoList = in.readString();
        this.sAgentFloatBal = in.readString();
        this.sIsGrantedToShowFloat = in.readString();
        this.sAgentUsername = in.readString();
        this.sUserType = in.readString();
        this.sIsGrantedStockPrint = in.readString();
        this.sIsGrantedStockIn = in.readString();
        this.sIsGrantedStockOut = in.readString();
        this.sIsMaxTravelDays = in.readString();
        this.sIsGrantedForAddExpenses = in.readString();
        this.sIsGrantedForAddIncomes = in.readString();
        this.sAgentPayType = in.readString();
        this.sShowTicketInfo = in.readString();
        this.sIsAllowedChangeCargoDate = in.readString();
        this.sIsAllowedChangeEnRouteDate = in.readString();
        this.sIsCompanyGrantedPassengerSales = in.readString();
        this.sIsCompanyGrantedEnRouteSales = in.readString();
        this.sIsCompanyGrantedCargoSales = in.readString();
        this.sIsCompanyGrantedStockIn = in.readString();
        this.sIsCompanyGrantedStockOut = in.readString();
        this.sDefaultCurrencyId = in.readString();
        this.sDefaultCurrency = in.readString();
        this.sCompanyName = in.readString();
        this.sCompanyPhone = in.readString();
        this.sIsAllowedEditFare = in.readString();
        this.is_special_enabled = in.readString();
        this.is_short_enabled = in.readString();
        this.sKey = in.readString();
        this.sName = in.readString();
        this.sAppVersion = in.readString();
        this.sIsForceUpdate = in.readString();
        this.sUpdateLink = in.readString();
        // createTypedArrayList reads the count and builds each element with the given CREATOR. A
        // count of -1 yields null, matching a null list on the write side.
        this.walletArrayListOLD = in.createTypedArrayList(Wallet.CREATOR);
        // Both wallet lists use Wallet.CREATOR, so swapping these two lines would still run but
        // would put the old wallets in the current list.
        this.walletArrayList = in.createTypedArrayList(Wallet.CREATOR);
        this.agentBalanceArrayList = in.createTypedArrayList(AgentBalance.CREATOR);
        // The ward lists pair up the same way: both are read with Ward.CREATOR, so their order
        // must match the writes exactly.
        this.wardArrayList = in.createTypedArrayList(Ward.CREATOR);
        this.dashWardArrayList = in.createTypedArrayList(Ward.CREATOR);
        this.availableBusArrayList = in.createTypedArrayList(AvailableBus.CREATOR);
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild AccessRoles from a parcel,
     * for example when it travels in an Intent or Bundle.
     */
    public static final Parcelable.Creator<AccessRoles> CREATOR = new Parcelable.Creator<AccessRoles>() {
        @Override
        public AccessRoles createFromParcel(Parcel source) {
            return new AccessRoles(source);
        }

        @Override
        public AccessRoles[] newArray(int size) {
            // newArray only allocates; the slots stay null until they are filled.
            return new AccessRoles[size];
        }
    };
}
