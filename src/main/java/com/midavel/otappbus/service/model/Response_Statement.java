/*
 * Holds one statement line of a ticket number, amount, sub-route and commission, all kept as
 * strings and mapped by Gson from the matching JSON keys. The fields are package-private and also
 * reachable through getters and setters.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class Response_Statement
{
    @SerializedName("ticket_no")
    String ticket_no;
    /**
     * Amount and commission stay as text, so adding them up needs parsing, for example "250" to
     * 250.
     */
    @SerializedName("amount")
    String amount;
    @SerializedName("sub_route")
    String sub_route;
    @SerializedName("commission")
    String commission;

    public Response_Statement(String ticket_no, String amount, String sub_route, String commission)
    {
        this.ticket_no = ticket_no;
        this.amount = amount;
        this.sub_route = sub_route;
        this.commission = commission;
    }

    /**
     * Quotes every field, so a null value prints as ticket_no='null', which can be told apart from
     * an empty string, shown as ticket_no=''.
     */
    @Override
    public String toString() {
        return "Response_Statement{" +
                "ticket_no='" + ticket_no + '\'' +
                ", amount='" + amount + '\'' +
                ", sub_route='" + sub_route + '\'' +
                ", commission='" + commission + '\'' +
                '}';
    }

    public String getTicket_no()
    {
        return ticket_no;
    }

    public void setTicket_no(String ticket_no)
    {
        this.ticket_no = ticket_no;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public String getSub_route()
    {
        return sub_route;
    }

    public void setSub_route(String sub_route)
    {
        this.sub_route = sub_route;
    }

    public String getCommission()
    {
        return commission;
    }

    public void setCommission(String commission)
    {
        this.commission = commission;
    }
}
