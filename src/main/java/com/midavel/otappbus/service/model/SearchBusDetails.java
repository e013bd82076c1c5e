/*
 * Accumulates one booking search across screens. The constructor fixes the outbound route and
 * date, and setters add currency, points and times, the return leg, fares, the bus, chosen seats
 * and seat types as the agent moves on. Getters hand back the same references. writeToParcel and
 * the Parcel constructor move every field in one fixed order, and CREATOR ties the two together.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the agent chose so far on the one-way or return booking path; handed from screen to
 * screen under SEARCH_BUS.
 */
public class SearchBusDetails implements Parcelable {

    /**
     * Each place is held in a pair of fields, the plain one and its Id twin, and nothing here
     * checks that the pair agrees.
     */
    String sFrom;

    String sFromId;

    String sTo;

    String sToId;

    /**
     * Dates and times are plain strings in whatever format the screen that set them used; nothing
     * here parses them.
     */
    String sDate;

    String sCurrency;

    String sCurrencyId;

    String sBoarding;

    String sBoardingTime;

    String sDropping;

    String sDroppingTime;

    /**
     * The return-leg fields mirror the outbound ones one for one and stay null until their setters
     * are called.
     */
    String sReturnFrom;

    String sReturnFromId;

    String sReturnTo;

    String sReturnToId;

    String sReturnDate;

    String sReturnBoarding;

    String sReturnBoardingTime;

    String sReturnDropping;

    String sReturnDroppingTime;

    /**
     * Fares are held as text, one per leg, and no arithmetic happens here.
     */
    String sSingleFare;

    String sReturnFare;

    String singleUkey;

    boolean isReturn;

    PassengerBus passengerBus;

    /**
     * This list is set and returned whole; the class never adds, removes or copies seats.
     */
    ArrayList<Seat> hashMapSingleSelectedSeats;

    ArrayList<FareMinMax> fareMinMaxArrayList;

    ArrayList<FareMinMax> returnFareMinMaxArrayList;

    /**
     * This map goes through writeMap, so every SeatType value has to be something the parcel can
     * write, such as a Parcelable.
     */
    HashMap<String, SeatType> hashMapSeatsTypes;

    /**
     * Only the outbound route and date are set here. Every other field starts null, or false for
     * isReturn, until a setter runs.
     */
    public SearchBusDetails(String sFrom, String sFromId, String sTo, String sToId, String sDate) {
        this.sFrom = sFrom;
        this.sFromId = sFromId;
        this.sTo = sTo;
        this.sToId = sToId;
        this.sDate = sDate;
    }

    public String getsFrom() {
        return sFrom;
    }

    public String getsFromId() {
        return sFromId;
    }

    public String getsTo() {
        return sTo;
    }

    public String getsToId() {
        return sToId;
    }

    public String getsDate() {
        return sDate;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsBoarding() {
        return sBoarding;
    }

    public void setsBoarding(String sBoarding) {
        this.sBoarding = sBoarding;
    }

    public void setsBoardingTime(String sBoardingTime) {
        this.sBoardingTime = sBoardingTime;
    }

    public String getsDropping() {
        return sDropping;
    }

    public void setsDropping(String sDropping) {
        this.sDropping = sDropping;
    }

    public void setsDroppingTime(String sDroppingTime) {
        this.sDroppingTime = sDroppingTime;
    }

    public String getsReturnFrom() {
        return sReturnFrom;
    }

    public void setsReturnFrom(String sReturnFrom) {
        this.sReturnFrom = sReturnFrom;
    }

    public String getsReturnFromId() {
        return sReturnFromId;
    }

    public void setsReturnFromId(String sReturnFromId) {
        this.sReturnFromId = sReturnFromId;
    }

    public String getsReturnTo() {
        return sReturnTo;
    }

    public void setsReturnTo(String sReturnTo) {
        this.sReturnTo = sReturnTo;
    }

    public String getsReturnToId() {
        return sReturnToId;
    }

    public void setsReturnToId(String sReturnToId) {
        this.sReturnToId = sReturnToId;
    }

    public String getsReturnDate() {
        return sReturnDate;
    }

    public void setsReturnDate(String sReturnDate) {
        this.sReturnDate = sReturnDate;
    }

    public String getsReturnBoarding() {
        return sReturnBoarding;
    }

    public void setsReturnBoarding(String sReturnBoarding) {
        this.sReturnBoarding = sReturnBoarding;
    }

    public void setsReturnBoardingTime(String sReturnBoardingTime) {
        this.sReturnBoardingTime = sReturnBoardingTime;
    }

    public String getsReturnDropping() {
        return sReturnDropping;
    }

    public void setsReturnDropping(String sReturnDropping) {
        this.sReturnDropping = sReturnDropping;
    }

    public void setsReturnDroppingTime(String sReturnDroppingTime) {
        this.sReturnDroppingTime = sReturnDroppingTime;
    }

    public void setsSingleFare(String sSingleFare) {
        this.sSingleFare = sSingleFare;
    }

    public void setsReturnFare(String sReturnFare) {
        this.sReturnFare = sReturnFare;
    }

    public String getSingleUkey() {
        return singleUkey;
    }

    public void setSingleUkey(String singleUkey) {
        this.singleUkey = singleUkey;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public PassengerBus getPassengerBus() {
        return passengerBus;
    }

    public void setPassengerBus(PassengerBus passengerBus) {
        this.passengerBus = passengerBus;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up here and in anything
     * parcelled afterwards.
     */
    public ArrayList<Seat> getHashMapSingleSelectedSeats() {
        return hashMapSingleSelectedSeats;
    }

    public void setHashMapSingleSelectedSeats(ArrayList<Seat> hashMapSingleSelectedSeats) {
        this.hashMapSingleSelectedSeats = hashMapSingleSelectedSeats;
    }

    public void setFareMinMaxArrayList(ArrayList<FareMinMax> fareMinMaxArrayList) {
        this.fareMinMaxArrayList = fareMinMaxArrayList;
    }

    public void setReturnFareMinMaxArrayList(ArrayList<FareMinMax> returnFareMinMaxArrayList) {
        this.returnFareMinMaxArrayList = returnFareMinMaxArrayList;
    }

    public void setHashMapSeatsTypes(HashMap<String, SeatType> hashMapSeatsTypes) {
        this.hashMapSeatsTypes = hashMapSeatsTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 strings, the isReturn byte, the bus, three typed lists and then the seat-type map.
     * The Parcel constructor reads the same sequence, because the parcel keeps positions, not
     * names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sFrom);
        dest.writeString(this.sFromId);
        dest.writeString(this.sTo);
        dest.writeString(this.sToId);
        dest.writeString(this.sDate);
        dest.writeString(this.sCurrency);
        dest.writeString(this.sCurrencyId);
        dest.writeString(this.sBoarding);
        dest.writeString(this.sBoardingTime);
        dest.writeString(this.sDropping);
        dest.writeString(this.sDroppingTime);
        dest.writeString(this.sReturnFrom);
        dest.writeString(this.sReturnFromId);
        dest.writeString(this.sReturnTo);
        dest.writeString(this.sReturnToId);
        dest.writeString(this.sReturnDate);
        dest.writeString(this.sReturnBoarding);
        dest.writeString(this.sReturnBoardingTime);
        dest.writeString(this.sReturnDropping);
        dest.writeString(this.sReturnDroppingTime);
        dest.writeString(this.sSingleFare);
        dest.writeString(this.sReturnFare);
        dest.writeString(this.singleUkey);
        // Stored as byte 1 or 0, and the read side turns any nonzero byte back into true.
        dest.writeByte(this.isReturn ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object's own fields and accepts null,
        // which reads back as null.
        dest.writeParcelable(this.passengerBus, flags);
        // A null list is written as count -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.hashMapSingleSelectedSeats);
        dest.writeTypedList(this.fareMinMaxArrayList);
        dest.writeTypedList(this.returnFareMinMaxArrayList);
        // writeMap writes the entry count and then each key and value with writeValue. A null map
        // becomes -1 and reads back as null.
        dest.writeMap(this.hashMapSeatsTypes);
    }

    /**
     * Must mirror writeToParcel line for line, since one read out of order shifts every later
     * field onto the wrong value.
     */
    protected SearchBusDetails(Parcel in) {
        this.sFrom = in.readString();
        this.sFromId = in.readString();
        this.sTo = in.readString();
        this.sToId = in.readString();
        this.sDate = in.readString();
        this.sCurrency = in.readString();
        this.sCurrencyId = in.readString();
        this.sBoarding = in.readString();
        this.sBoardingTime = in.readString();
        this.sDropping = in.readString();
        this.sDroppingTime = in.readString();
        this.sReturnFrom = in.readString();
        this.sReturnFromId = in.readString();
        this.sReturnTo = in.readString();
        this.sReturnToId = in.readString();
        this.sReturnDate = in.readString();
        this.sReturnBoarding = in.readString();
        this.sReturnBoardingTime = in.readString();
        this.sReturnDropping = in.readString();
        this.sReturnDroppingTime = in.readString();
        this.sSingleFare = in.readString();
        this.sReturnFare = in.readString();
        this.singleUkey = in.readString();
        this.isReturn = in.readByte() != 0;
        // The PassengerBus class loader lets readParcelable find the class named in the parcel,
        // and null comes back if null was written.
        this.passengerBus = in.readParcelable(PassengerBus.class.getClassLoader());
        this.hashMapSingleSelectedSeats = in.createTypedArrayList(Seat.CREATOR);
        // Both fare lists use FareMinMax.CREATOR, so swapping these two reads would still run but
        // would exchange the two lists.
        this.fareMinMaxArrayList = in.createTypedArrayList(FareMinMax.CREATOR);
        this.returnFareMinMaxArrayList = in.createTypedArrayList(FareMinMax.CREATOR);
        // readHashMap rebuilds keys and values with the SeatType class loader and returns a raw
        // HashMap, which is assigned to the typed field.
        this.hashMapSeatsTypes = in.readHashMap(SeatType.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class when it is unparcelled,
     * for instance from Intent extras.
     */
    public static final Creator<SearchBusDetails> CREATOR = new Creator<SearchBusDetails>() {
        @Override
        public SearchBusDetails createFromParcel(Parcel source) {
            return new SearchBusDetails(source);
        }

        @Override
        public SearchBusDetails[] newArray(int size) {
            return new SearchBusDetails[size];
        }
    };
}
