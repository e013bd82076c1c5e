/*
 * Data holder that Gson fills from a JSON reply. Each @SerializedName key goes to one field:
 * status, message, access roles, country codes, companies, company permission flags, physical
 * buses, special and short passenger settings, en-route settings and a raw nested object. Callers
 * read and change the values through plain getters and setters. Being Parcelable, an instance can
 * be flattened into a Parcel by writeToParcel and rebuilt by CREATOR or refilled by
 * readFromParcel. All three walk the fields in one fixed order, and that order is the only
 * contract between writer and readers.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Agent implements Parcelable
{
    /**
     * A reply without a "status" key leaves this at the int default of 0; no status values are
     * given meaning here.
     */
    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;

    @SerializedName("access_roles")
    AccessRoles accessRoles;

    @SerializedName("country_codes")
    ArrayList<CountryCode> countryCodeArrayList;


    @SerializedName("companies")
    ArrayList<Company> companyArrayList;

    /**
     * The permission flags are kept as the raw strings the server sends, with no parsing or
     * defaulting, so any check of their value is left to the caller and a missing key gives null.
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


    @SerializedName("physical_buses")
    ArrayList<NewPhysicalBus> physicalBusesArrayList;

    @SerializedName("is_special_enabled")
    String is_special_enabled;

    @SerializedName("is_short_enabled")
    String is_short_enabled;

    /**
     * The limits are kept as strings, so a caller doing arithmetic must parse them;
     * Integer.parseInt throws on null or non-numeric text.
     */
    @SerializedName("max_special_psgrs")
    String max_special_psgrs;

    @SerializedName("max_short_psgrs")
    String max_short_psgrs;

    @SerializedName("is_enroute_all_pbs")
    String is_enroute_all_pbs;

    @SerializedName("enroute_pbid")
    String enroute_pbid;

    @SerializedName("enroute_regno")
    String enroute_regno;

    @SerializedName("enroute_coln_point")
    String enroute_coln_point;

    /**
     * Stays an untyped Gson JsonObject, so its nested keys need not be modelled as fields; the
     * class has no accessor for it.
     */
    @SerializedName("exp_inc_items")
    JsonObject expIncItems;

    /**
     * With this no-argument constructor Gson can create the object before filling fields by key;
     * every reference field starts null and Status starts at 0.
     */
    public Agent() {
    }

    /**
     * Sets the status, message, roles, country codes, companies and the five company permission
     * flags; the physical bus list, special and short settings and en-route fields stay null until
     * set.
     */
    public Agent(int status, String sMessage, AccessRoles accessRoles, ArrayList<CountryCode> countryCodeArrayList, String sCurrencyBalances, String paymentTypesArrayList, ArrayList<Company> companyArrayList, String sIsCompanyGrantedPassengerSales, String sIsCompanyGrantedEnRouteSales, String sIsCompanyGrantedCargoSales, String sIsCompanyGrantedStockIn, String sIsCompanyGrantedStockOut) {
        this.Status = status;
        this.sMessage = sMessage;
        this.accessRoles = accessRoles;
        this.countryCodeArrayList = countryCodeArrayList;
        this.companyArrayList = companyArrayList;
        this.sIsCompanyGrantedPassengerSales = sIsCompanyGrantedPassengerSales;
        this.sIsCompanyGrantedEnRouteSales = sIsCompanyGrantedEnRouteSales;
        this.sIsCompanyGrantedCargoSales = sIsCompanyGrantedCargoSales;
        this.sIsCompanyGrantedStockIn = sIsCompanyGrantedStockIn;
        this.sIsCompanyGrantedStockOut = sIsCompanyGrantedStockOut;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }
    public ArrayList<CountryCode> getCountryCodeArrayList() {
        return countryCodeArrayList;
    }

    public void setCountryCodeArrayList(ArrayList<CountryCode> countryCodeArrayList) {
        this.countryCodeArrayList = countryCodeArrayList;
    }

    public ArrayList<Company> getCompanyArrayList() {
        return companyArrayList;
    }

    public void setCompanyArrayList(ArrayList<Company> companyArrayList) {
        this.companyArrayList = companyArrayList;
    }

    public String getsIsCompanyGrantedPassengerSales() {
        return sIsCompanyGrantedPassengerSales;
    }

    public void setsIsCompanyGrantedPassengerSales(String sIsCompanyGrantedPassengerSales) {
        this.sIsCompanyGrantedPassengerSales = sIsCompanyGrantedPassengerSales;
    }

    public String getsIsCompanyGrantedEnRouteSales() {
        return sIsCompanyGrantedEnRouteSales;
    }

    public void setsIsCompanyGrantedEnRouteSales(String sIsCompanyGrantedEnRouteSales) {
        this.sIsCompanyGrantedEnRouteSales = sIsCompanyGrantedEnRouteSales;
    }

    public String getsIsCompanyGrantedCargoSales() {
        return sIsCompanyGrantedCargoSales;
    }

    public void setsIsCompanyGrantedCargoSales(String sIsCompanyGrantedCargoSales) {
        this.sIsCompanyGrantedCargoSales = sIsCompanyGrantedCargoSales;
    }

    public String getsIsCompanyGrantedStockIn() {
        return sIsCompanyGrantedStockIn;
    }

    public void setsIsCompanyGrantedStockIn(String sIsCompanyGrantedStockIn) {
        this.sIsCompanyGrantedStockIn = sIsCompanyGrantedStockIn;
    }

    public String getsIsCompanyGrantedStockOut() {
        return sIsCompanyGrantedStockOut;
    }

    public void setsIsCompanyGrantedStockOut(String sIsCompanyGrantedStockOut) {
        this.sIsCompanyGrantedStockOut = sIsCompanyGrantedStockOut;
    }

    public String getIs_special_enabled() {
        return is_special_enabled;
    }

    public void setIs_special_enabled(String is_special_enabled) {
        this.is_special_enabled = is_special_enabled;
    }

    public String getIs_short_enabled() {
        return is_short_enabled;
    }

    public void setIs_short_enabled(String is_short_enabled) {
        this.is_short_enabled = is_short_enabled;
    }

    public String getMax_special_psgrs() {
        return max_special_psgrs;
    }

    public void setMax_special_psgrs(String max_special_psgrs) {
        this.max_special_psgrs = max_special_psgrs;
    }

    public String getMax_short_psgrs() {
        return max_short_psgrs;
    }

    public void setMax_short_psgrs(String max_short_psgrs) {
        this.max_short_psgrs = max_short_psgrs;
    }

    public String getIs_enroute_all_pbs() {
        return is_enroute_all_pbs;
    }

    public void setIs_enroute_all_pbs(String is_enroute_all_pbs) {
        this.is_enroute_all_pbs = is_enroute_all_pbs;
    }

    public String getEnroute_pbid() {
        return enroute_pbid;
    }

    public void setEnroute_pbid(String enroute_pbid) {
        this.enroute_pbid = enroute_pbid;
    }

    public String getEnroute_regno() {
        return enroute_regno;
    }

    public void setEnroute_regno(String enroute_regno) {
        this.enroute_regno = enroute_regno;
    }

    public String getEnroute_coln_point() {
        return enroute_coln_point;
    }

    public void setEnroute_coln_point(String enroute_coln_point) {
        this.enroute_coln_point = enroute_coln_point;
    }

    public ArrayList<NewPhysicalBus> getPhysicalBusesArrayList() {
        return physicalBusesArrayList;
    }

    public void setPhysicalBusesArrayList(ArrayList<NewPhysicalBus> physicalBusesArrayList) {
        this.physicalBusesArrayList = physicalBusesArrayList;
    }

    /**
     * Returning 0 declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the physical bus list is written after the country codes
     * and before the companies, not in declaration order, and readFromParcel and the Parcel
     * constructor read in exactly this sequence, so any change here must be mirrored in both or
     * every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        // writeParcelable records the concrete class name ahead of the contents, which
        // readParcelable needs to rebuild it; a null roles object is written as null and read back
        // as null.
        dest.writeParcelable(this.accessRoles, flags);
        // writeTypedList writes a length and then each element's own writeToParcel output; a null
        // list is written as length -1, so createTypedArrayList gives back null rather than an
        // empty list.
        dest.writeTypedList(this.countryCodeArrayList);
        dest.writeTypedList(this.physicalBusesArrayList);
        dest.writeTypedList(this.companyArrayList);
        dest.writeString(this.sIsCompanyGrantedPassengerSales);
        dest.writeString(this.sIsCompanyGrantedEnRouteSales);
        dest.writeString(this.sIsCompanyGrantedCargoSales);
        dest.writeString(this.sIsCompanyGrantedStockIn);
        dest.writeString(this.sIsCompanyGrantedStockOut);
        dest.writeString(this.is_special_enabled);
        dest.writeString(this.is_short_enabled);
        dest.writeString(this.max_special_psgrs);
        dest.writeString(this.max_short_psgrs);
        dest.writeString(this.is_enroute_all_pbs);
        dest.writeString(this.enroute_pbid);
        dest.writeString(this.enroute_regno);
        dest.writeString(this.enroute_coln_point);
    }

    /**
     * Refills an existing instance instead of making a new one, reading fields in the same order
     * as the Parcel constructor; both readers must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.Status = source.readInt();
        this.sMessage = source.readString();
        // AccessRoles' class loader is passed so the class name stored by writeParcelable can be
        // resolved to a class.
        this.accessRoles = source.readParcelable(AccessRoles.class.getClassLoader());
        this.countryCodeArrayList = source.createTypedArrayList(CountryCode.CREATOR);
        this.physicalBusesArrayList = source.createTypedArrayList(NewPhysicalBus.CREATOR);
        this.companyArrayList = source.createTypedArrayList(Company.CREATOR);
        this.sIsCompanyGrantedPassengerSales = source.readString();
        this.sIsCompanyGrantedEnRouteSales = source.readString();
        this.sIsCompanyGrantedCargoSales = source.readString();
        this.sIsCompanyGrantedStockIn = source.readString();
        this.sIsCompanyGrantedStockOut = source.readString();
        this.is_special_enabled = source.readString();
        this.is_short_enabled = source.readString();
        this.max_special_psgrs = source.readString();
        this.max_short_psgrs = source.readString();
        this.is_enroute_all_pbs = source.readString();
        this.enroute_pbid = source.readString();
        this.enroute_regno = source.readString();
        this.enroute_coln_point = source.readString();
    }

    /**
     * Used only by CREATOR; it reads the fields in the order writeToParcel wrote them.
     */
    protected Agent(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
        this.countryCodeArrayList = in.createTypedArrayList(CountryCode.CREATOR);
        this.physicalBusesArrayList = in.createTypedArrayList(NewPhysicalBus.CREATOR);
        this.companyArrayList = in.createTypedArrayList(Company.CREATOR);
        this.sIsCompanyGrantedPassengerSales = in.readString();
        this.sIsCompanyGrantedEnRouteSales = in.readString();
        this.sIsCompanyGrantedCargoSales = in.readString();
        this.sIsCompanyGrantedStockIn = in.readString();
        this.sIsCompanyGrantedStockOut = in.readString();
        this.is_special_enabled = in.readString();
        this.is_short_enabled = in.readString();
        this.max_special_psgrs = in.readString();
        this.max_short_psgrs = in.readString();
        this.is_enroute_all_pbs = in.readString();
        this.enroute_pbid = in.readString();
        this.enroute_regno = in.readString();
        this.enroute_coln_point = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling; createFromParcel delegates
     * to the Parcel constructor and newArray makes typed arrays of the given size.
     */
    public static final Parcelable.Creator<Agent> CREATOR = new Parcelable.Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel source) {
            return new Agent(source);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };
}
