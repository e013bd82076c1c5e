package com.midavel.otappbus.service.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.Collection;
import com.midavel.otappbus.service.model.StatementInfo;
import com.midavel.otappbus.view.callback.PageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentStatementActivity extends AppCompatActivity implements PageChangeListener {
    @BindString(R.string.agent_name)
    String agent_name;

    @BindString(R.string.Booking_date)
    String Booking_date;

    @BindString(R.string.traveldate)
    String sTravelDate;

    @BindString(R.string.agent_statement)
    String agent_statement;

    @BindString(R.string.Total_Seats_Amount)
    String Total_Seats_Amount;

    @BindString(R.string.Total_Seats_Amt)
    String Total_Seats_Amt;


    @BindString(R.string.Total_Cargo_Amount)
    String Total_Cargo_Amount;

    @BindString(R.string.Total_Cargo_Amt)
    String Total_Cargo_Amt;


    @BindString(R.string.Grand_Total_Amount)
    String Grand_Total_Amount;

    @BindString(R.string.Grand_Total_Amt)
    String Grand_Total_Amt;
    private String sDate;
    private String sName;
    private ArrayList<StatementInfo> infoArrayList = new ArrayList<>();
    /**
     * start and end bound the rows shown on one page. items is the page size, so end starts at
     * start + items.
     */
    private int start = 0;
    private int items = 5;
    private int end = 5;
    private String sPage = "";
    private int srNo = 0;
    private String sAgentStatement = "";
    /**
     * Keyed by statement date, plus a "GRAND_TOTAL" entry read at the end. Each entry's printed
     * flag persists for the life of the activity.
     */
    private HashMap<String, Collection> collectionHashMap = new HashMap<>();
    private String sPrevDate = "";

    /**
     * Builds one page of the statement from rows start to end-1 and prints it. Any exception,
     * including a missing map entry or end beyond the list size, is caught below and shown as a
     * toast, so a failed page prints nothing.
     */
    private void onMobiPrint(){
        Toast.makeText(this, "Printing", Toast.LENGTH_SHORT).show();
        try{
            // Only the first centred line of the title is used, while every line of
            // agent_statement is appended.
            List<String> title=getCenterText( "Otapp Bus");
            sAgentStatement +=title.get(0);
            List<String> statement=getCenterText( agent_statement);
            for (int i = 0; i < statement.size(); i++) {
                sAgentStatement += "\n" + statement.get(i);
            }
            sAgentStatement +="\n"+Booking_date+" : "+sDate;
            sAgentStatement +="\n"+agent_name+" : "+sName;
            // Serial numbers continue from the page offset. For example, start=5 numbers the first
            // row 6, and srNo == infoArrayList.size() then marks the last row overall.
            srNo = start;
            StatementInfo info;
            String sTotal="";
            String sPrint="";
            String sTotalRate="";
            // Once a date subtotal or the grand total has been added, further rows go to sTotal
            int c = 0;
            // end must not exceed infoArrayList.size(), or get(i) throws and the catch aborts the
            // page.
            for (int i = start; i < end; i++) {
                // The first row of every page always gets a date header, even when it continues
                // the previous page's date.
                if(i==start){
                    info=infoArrayList  .get(i);
                    sAgentStatement +="\n--------------------------------";
                    sAgentStatement +="\n"+sTravelDate+" "+info.getsStatementDate();
                    sAgentStatement +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                    sAgentStatement +="\n--------------------------------";
                }
                // While c is 0, output goes to sAgentStatement. After the first subtotal, rows and
                // totals go to sTotal, which prints as a second block after it.
                if(c<1){
                    info=infoArrayList.get(i);
                    Log.d("Log","Amount : "+info.getsTicketFare());
                    // sPrevDate is a field, so it carries the last date across pages. A new date
                    // gets its header here only when it is not the page's first row, because that
                    // header was just written above.
                    if(!(sPrevDate.equals(info.getsStatementDate()))){
                         if(i!=start){
                            sAgentStatement +=  "\n--------------------------------";
                            sAgentStatement += "\n"+sTravelDate+" "+info.getsStatementDate();
                            sAgentStatement +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                            sAgentStatement +="\n--------------------------------";
                        }
                        srNo++;
                        // sPlugin is passed to getEmptySpaces, and the result is placed between
                        // the ticket number and the fare. The sub-route goes on a second line
                        // under the same indent.
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sAgentStatement += "\n" +space+ srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space+info.getsSubRoute();
                        sPrevDate = info.getsStatementDate();
                   }else{
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sAgentStatement += "\n" +space+ srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space+info.getsSubRoute();
                    }
                    Log.d("Log","I : "+i+" End : "+end+"Size : "+infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                       if (i + 1 < infoArrayList.size()) {
                            StatementInfo nextInfo = infoArrayList.get(i + 1);
                            // A subtotal is printed only where the next row's date differs. Its
                            // printed flag lives in the field map, so it appears once even if
                            // pages are printed again.
                            if (!(info.getsStatementDate().equals(nextInfo.getsStatementDate()))) {
                                // If the date has no entry in collectionHashMap, get returns null
                                // and isPrinted() throws.
                                Collection collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sAgentStatement += "\n--------------------------------";
                                    sAgentStatement +="\n"+Total_Seats_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalTicketAmount();
                                    sAgentStatement +="\n"+Total_Cargo_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalCargoAmount();
                                    sAgentStatement +="\n"+Grand_Total_Amount+" : ";
                                    sAgentStatement += "\n" + collection.getsTotalAmount();
                                    c++;
                                    collection.setPrinted(true);
                                    // sPrevDate equals this row's date here, because it was set or
                                    // matched above. This puts the same object back under its own
                                    // key.
                                    collectionHashMap.put(sPrevDate, collection);
                                }
                            }
                        }
                    }
                    // On the last row overall, the final date's subtotal is added only when the
                    // map holds more than two entries. The grand total block needs at least two
                    // and reads the "GRAND_TOTAL" key.
                    if(srNo==infoArrayList.size()){
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sAgentStatement += "\n--------------------------------";
                                sAgentStatement +="\n"+Total_Seats_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalTicketAmount();
                                sAgentStatement +="\n"+Total_Cargo_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalCargoAmount();
                                sAgentStatement +="\n"+Grand_Total_Amount+" : ";
                                sAgentStatement += "\n" + collection.getsTotalAmount();
                                c++;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                            }
                        }
                        if (collectionHashMap.size() >= 2) {
                            collection = collectionHashMap.get("GRAND_TOTAL");
                            sTotalRate += "----------------";
                            sTotalRate += "\n"+Total_Seats_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalTicketAmount();
                            sTotalRate += "\n"+Total_Cargo_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalCargoAmount();
                            sTotalRate += "\n"+Grand_Total_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalAmount();
                            sTotalRate += "\n";
                            c++;
                        }
                    }
                    // The centred page line is set after every items-th row and after the very
                    // last row, and only if sPage is not empty.
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    }
                }else{
                    // Same row, subtotal and total logic as above, but appended to sTotal instead
                    // of sAgentStatement.
                    info=infoArrayList.get(i);
                    if(!(sPrevDate.equals(info.getsStatementDate()))){
                        if(i!=start){
                            sTotal +=  "\n--------------------------------";
                            sTotal += "\n"+sTravelDate+" "+info.getsStatementDate();
                            sTotal +="\n"+"SNo."+"     "+"Ticket No"+"           "+"Amt";
                            sTotal +="\n--------------------------------";
                        }
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sTotal += "\n" +space+srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space + info.getsSubRoute();
                        sPrevDate = info.getsStatementDate();
                    }else{
                        srNo++;
                        String space = getSrNo(srNo+"");
                        String sPlugin = space + srNo + "  " + info.getsTicketNo() + " " + info.getsTicketFare();
                        String emptySpaces = getEmptySpaces(sPlugin);
                        sTotal += "\n" +space+srNo + "  " + info.getsTicketNo() + " " + emptySpaces + info.getsTicketFare()+ "\n" +space + info.getsSubRoute();
                    }
                    Log.d("Log","I : "+i+" End : "+end+"Size : "+infoArrayList.size());
                    if (i <= infoArrayList.size()) {
                        if (i + 1 < infoArrayList.size()) {
                            StatementInfo nextInfo = infoArrayList.get(i + 1);
                            if (!(info.getsStatementDate().equals(nextInfo.getsStatementDate()))) {
                                Collection collection = collectionHashMap.get(info.getsStatementDate());
                                if (!collection.isPrinted()) {
                                    sTotal += "\n--------------------------------";
                                    sTotal +="\n"+Total_Seats_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalTicketAmount();
                                    sTotal +="\n"+Total_Cargo_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalCargoAmount();
                                    sTotal +="\n"+Grand_Total_Amount+" : ";
                                    sTotal += "\n" + collection.getsTotalAmount();
                                    c++;
                                    collection.setPrinted(true);
                                    collectionHashMap.put(sPrevDate, collection);

                                }
                            }
                        }
                    }
                    if(srNo==infoArrayList.size()){
                        Collection collection = collectionHashMap.get(sPrevDate);
                        if (!collection.isPrinted()) {
                            if (collectionHashMap.size() > 2) {
                                sTotal += "\n--------------------------------";
                                sTotal +="\n"+Total_Seats_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalTicketAmount();
                                sTotal +="\n"+Total_Cargo_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalCargoAmount();
                                sTotal +="\n"+Grand_Total_Amount+" : ";
                                sTotal += "\n" + collection.getsTotalAmount();
                                c++;
                                collection.setPrinted(true);
                                collectionHashMap.put(sPrevDate, collection);
                            }
                        }
                        if (collectionHashMap.size() >= 2) {
                            collection = collectionHashMap.get("GRAND_TOTAL");
                            sTotalRate += "----------------";
                            sTotalRate += "\n"+Total_Seats_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalTicketAmount();
                            sTotalRate += "\n"+Total_Cargo_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalCargoAmount();
                            sTotalRate += "\n"+Grand_Total_Amt+":";
                            sTotalRate += "\n"+collection.getsTotalAmount();
                            sTotalRate += "\n";
                            c++;
                        }
                    }
                    if (srNo % items == 0) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    } else if (srNo == infoArrayList.size()) {
                        if (!sPage.equals("")) {
                            List<String> pageNo=getCenterText( sPage);
                            sPrint = pageNo.get(0);
                        }
                    }
                }
            }
            // Print order: header and rows up to the first subtotal, then the remaining rows and
            // subtotals, then the grand totals, then the page line. The blank lines after that
            // advance the paper.
            sTotal += "\n\n";
            CsPrinter.printText_FullParm(sAgentStatement,0,0,1,0,false,false);
            CsPrinter.printText_FullParm(sTotal,0,0,1,0,false,false);
            // sTotalRate is empty unless this page reached the last row and the map held at least
            // two entries.
            if(!sTotalRate.equals("")){
                CsPrinter.printText_FullParm(sTotalRate+ "\n",0,0,1,0,false,false);
            }
            if (sPrint.equals("")) {
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
            } else {
                CsPrinter.printText_FullParm( sPrint+"\n\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
                CsPrinter.printText_FullParm( "\n",0,0,1,0,false,false);
            }
            Log.d("Log","Statement : "+"\n"+sAgentStatement);
            Log.d("Log","Statement Size : "+"\n"+sAgentStatement.length());
            if(!sTotal.equals("")){
                Log.d("Log","Statement : "+"\n"+sTotal);
                Log.d("Log","Statement Size : "+"\n"+sTotal.length());
            }
            Log.d("Log","sTotal : "+"\n"+sTotal.length());
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Error -: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
