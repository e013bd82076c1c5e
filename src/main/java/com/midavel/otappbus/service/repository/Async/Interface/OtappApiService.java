/*
 * Declares the Retrofit contract through which the app reaches its bus ticketing, cargo, stock,
 * expense and agent-management endpoints. Each abstract method becomes an HTTP POST. Its relative
 * path is resolved against the base URL of the Retrofit instance that builds the implementation;
 * one upload method names a full URL instead. Most methods send a form-encoded body carrying a
 * common block of session and device fields (owner, agent, auth key, IMEI, coordinates, IP, app
 * version, platform, language, caller origin) and also put a key value in the query string. The
 * interface holds no state, so callers supply every value on each call. The seat endpoints are
 * tied together through shared field names such as sub_id, tdi_id, lb_id, pbi_id, asi_id, apbi_id
 * and ukey.
 */
package com.midavel.otappbus.service.repository.Async.Interface;

import com.google.gson.JsonObject;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AgentResponse;
import com.midavel.otappbus.service.model.AgentRolesResponse;
import com.midavel.otappbus.service.model.AgentStatementResponse;
import com.midavel.otappbus.service.model.AvailableStockOutResponse;
import com.midavel.otappbus.service.model.BookTicketResponse;
import com.midavel.otappbus.service.model.CancelSeat;
import com.midavel.otappbus.service.model.CargoDetails;
import com.midavel.otappbus.service.model.CargoResponse;
import com.midavel.otappbus.service.model.CargoTicket;
import com.midavel.otappbus.service.model.ChangePasswordResponse;
import com.midavel.otappbus.service.model.DuplicateTicketDetails;
import com.midavel.otappbus.service.model.GetAgentStatmentResponse;
import com.midavel.otappbus.service.model.GetAvailableBuses;
import com.midavel.otappbus.service.model.GetEnRouteBusResponse;
import com.midavel.otappbus.service.model.PassengerListDetails;
import com.midavel.otappbus.service.model.PhysicalBusResponse;
import com.midavel.otappbus.service.model.ProcessSeat;
import com.midavel.otappbus.service.model.ReserveHoldResponse;
import com.midavel.otappbus.service.model.RoomResponse;
import com.midavel.otappbus.service.model.Routes;
import com.midavel.otappbus.service.model.SaveExpIncResponse;
import com.midavel.otappbus.service.model.SaveStockOutResponse;
import com.midavel.otappbus.service.model.SearchBusResponse;
import com.midavel.otappbus.service.model.SearchRouteBus;
import com.midavel.otappbus.service.model.ServerResponse;
import com.midavel.otappbus.service.model.SpareResponse;
import com.midavel.otappbus.service.model.StationResponse;
import com.midavel.otappbus.service.model.StockInResponse;
import com.midavel.otappbus.service.model.StockResponse;
import com.midavel.otappbus.service.model.TicketResponse;
import com.midavel.otappbus.service.model.WalletBalance;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface OtappApiService {
    /**
     * Posts the credentials under username and pswd together with the device block and parses the
     * reply into an Agent. As with every method here, nothing goes over the network until the Call
     * is executed or enqueued, and one Call instance can run only once, so a retry needs
     * call.clone(). All parameters are Strings, so swapping two arguments compiles silently and
     * sends values under the wrong field names; keep the declared order at call sites.
     */
    @FormUrlEncoded
    @POST("Sign-In")
    Call<Agent> checkLogin(@Query("key") String url, @Field("username") String username,
                           @Field("pswd") String password, @Field("owner_id") String ownerId,
                           @Field("auth_key") String authKey, @Field("imei") String imei,
                           @Field("lat") String lat, @Field("long") String _long,
                           @Field("ip") String ip, @Field("key") String key,
                           @Field("app_ver") String appVer, @Field("lang") String lang,
                           @Field("pltfm") String pltfm, @Field("is_from") String isFrom);

    /**
     * Requests stock information narrowed by the upno and typ fields, answered as a StockResponse.
     * Retrofit writes fields to the body in parameter order, here owner_id first and agent_id
     * second. Every argument is a String, so callers must match this exact Java order rather than
     * the order used by neighbouring methods.
     */
    @FormUrlEncoded
    @POST("Get_Stock_info")
    Call<StockResponse> getStocks(@Query("key") String url, @Field("owner_id") String oId,
                                  @Field("agent_id") String id, @Field("auth_key") String authKey,
                                  @Field("imei") String imei, @Field("lat") String lat,
                                  @Field("long") String _long, @Field("ip") String ip,
                                  @Field("upno") String upno, @Field("typ") String type,
                                  @Field("key") String key, @Field("app_ver") String ver,
                                  @Field("pltfm") String pltfm, @Field("lang") String lang);

    /**
     * Searches buses on a route given the frm and to values and a travel date in trvl_dt,
     * returning SearchRouteBus. Unlike most methods, agent_id is the first form field and owner_id
     * comes only after ip. An argument list copied from a sibling method such as searchBuses would
     * therefore shift values into the wrong fields.
     */
    @FormUrlEncoded
    @POST("Route_Bus_Search")
    Call<SearchRouteBus> getAvailableBuses(@Query("key") String url, @Field("agent_id") String id,
                                           @Field("frm") String from, @Field("to") String to,
                                           @Field("trvl_dt") String date, @Field("imei") String imei,
                                           @Field("lat") String lat, @Field("long") String _long, @Field("ip") String ip,
                                           @Field("owner_id") String oId, @Field("auth_key") String authKey,
                                           @Field("app_ver") String version, @Field("pltfm") String platfm,
                                           @Field("lang") String lang, @Field("key") String key);

    /**
     * Posts to Get-Sub-Info and maps the reply to Routes. The argument named type is sent under
     * lb_id, the field name that the seat, cargo and passenger-list calls also use.
     */
    @FormUrlEncoded
    @POST("Get-Sub-Info")
    Call<Routes> getConductorRoutes(@Query("key") String url, @Field("owner_id") String oId,
                                    @Field("agent_id") String id, @Field("auth_key") String authKey,
                                    @Field("imei") String imei, @Field("lat") String lat,
                                    @Field("long") String _long, @Field("ip") String ip,
                                    @Field("key") String key, @Field("app_ver") String appVer,
                                    @Field("lang") String lang, @Field("is_from") String isFrom,
                                    @Field("pltfm") String pltfm, @Field("lb_id") String type);

    /**
     * Fetches the roles for the agent in agent_id as an AgentRolesResponse. It carries the full
     * common block including is_from. Several other calls here omit is_from (getStocks,
     * getAvailableBusInfo, getRooms, getCargoBuses), so request bodies are not uniform across
     * endpoints.
     */
    @FormUrlEncoded
    @POST("Get-Roles")
    Call<AgentRolesResponse> getAgentRoles(@Query("key") String url, @Field("owner_id") String oId,
                                           @Field("agent_id") String agentId,
                                           @Field("auth_key") String authKey,
                                           @Field("imei") String imei, @Field("lat") String lat,
                                           @Field("long") String _long, @Field("ip") String ip,
                                           @Field("key") String key, @Field("app_ver") String appVer,
                                           @Field("pltfm") String pltfm, @Field("lang") String lang,
                                           @Field("is_from") String from);

    /**
     * Requests the user list, narrowed by the typ field, as an AgentResponse. The parameters after
     * appVer run typ, pltfm, lang, is_from. In getAgentRoles, by contrast, pltfm follows appVer
     * directly, so the positions do not line up between the two.
     */
    @FormUrlEncoded
    @POST("Get-Users-List")
    Call<AgentResponse> getAgent(@Query("key") String url, @Field("owner_id") String oId,
                                 @Field("agent_id") String agentId,
                                 @Field("auth_key") String authKey,
                                 @Field("imei") String imei, @Field("lat") String lat,
                                 @Field("long") String _long, @Field("ip") String ip,
                                 @Field("key") String key, @Field("app_ver") String appVer,
                                 @Field("typ") String typ, @Field("pltfm") String pltfm,
                                 @Field("lang") String lang, @Field("is_from") String from);

    /**
     * Declared with the same endpoint, the same fields in the same order and the same response
     * type as getAgent. The two therefore produce identical requests for identical arguments, and
     * a change to the Get-Users-List contract has to be made in both declarations.
     */
    @FormUrlEncoded
    @POST("Get-Users-List")
    Call<AgentResponse> getAgentList(@Query("key") String url, @Field("owner_id") String oId,
                                     @Field("agent_id") String agentId,
                                     @Field("auth_key") String authKey,
                                     @Field("imei") String imei, @Field("lat") String lat,
                                     @Field("long") String _long, @Field("ip") String ip,
                                     @Field("key") String key, @Field("app_ver") String appVer,
                                     @Field("typ") String typ, @Field("pltfm") String pltfm,
                                     @Field("lang") String lang, @Field("is_from") String from);

    /**
     * Fetches a statement for agent_id together with super_id for the date in dt, returning
     * AgentStatementResponse. The date is passed as a plain String and no format is enforced here,
     * so the caller decides how dt is written.
     */
    @FormUrlEncoded
    @POST("Get-Agent-Statement")
    Call<AgentStatementResponse> getAgentStatement(@Query("key") String url, @Field("owner_id") String oId,
                                                   @Field("agent_id") String agentId, @Field("super_id") String supId,
                                                   @Field("dt") String date, @Field("auth_key") String authKey,
                                                   @Field("imei") String imei, @Field("lat") String lat,
                                                   @Field("long") String _long, @Field("ip") String ip,
                                                   @Field("key") String key, @Field("app_ver") String appVer,
                                                   @Field("pltfm") String pltfm, @Field("lang") String lang,
                                                   @Field("is_from") String from);

    /**
     * Posts to Activate-User with the target agent_id and a super_id. The reply is parsed into
     * GetAgentStatmentResponse, a different class from the AgentStatementResponse returned by
     * getAgentStatement, so edits to one model do not carry over to the other.
     */
    @FormUrlEncoded
    @POST("Activate-User")
    Call<GetAgentStatmentResponse> getActivateLockedUser(@Query("key") String url, @Field("owner_id") String oId,
                                                         @Field("agent_id") String agentId,
                                                         @Field("super_id") String superId,
                                                         @Field("auth_key") String authKey,
                                                         @Field("imei") String imei, @Field("lat") String lat,
                                                         @Field("long") String _long, @Field("ip") String ip,
                                                         @Field("key") String key, @Field("app_ver") String appVer,
                                                         @Field("pltfm") String pltfm, @Field("lang") String lang,
                                                         @Field("is_from") String from);

    /**
     * Lists available stock for the sid and comp_id values as an AvailableStockOutResponse. The
     * argument named component is sent as comp_id and sits last in the parameter list, after lang.
     * Callers must add it at the end rather than next to sid.
     */
    @FormUrlEncoded
    @POST("Avail-Stock")
    Call<AvailableStockOutResponse> getAvailableStocks(@Query("key") String url, @Field("owner_id") String oId,
                                                       @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                                       @Field("imei") String imei, @Field("lat") String lat,
                                                       @Field("long") String _long, @Field("ip") String ip,
                                                       @Field("key") String key, @Field("app_ver") String appVer,
                                                       @Field("is_from") String from, @Field("sid") String sId, @Field("pltfm") String pltfm
            , @Field("lang") String lang, @Field("comp_id") String component);

    /**
     * Searches buses on trvl_dt and maps the reply to SearchBusResponse. It sends the two ends of
     * the trip as from_id and to_id, whereas getAvailableBuses uses frm and to. Values prepared
     * for one search therefore go under different names in the other.
     */
    @FormUrlEncoded
    @POST("Search-Buses")
    Call<SearchBusResponse> searchBuses(@Query("key") String url, @Field("owner_id") String oId,
                                        @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                        @Field("from_id") String fromId, @Field("to_id") String toId,
                                        @Field("trvl_dt") String date, @Field("imei") String imei,
                                        @Field("lat") String lat, @Field("long") String _long,
                                        @Field("ip") String ip, @Field("key") String key,
                                        @Field("app_ver") String appVer, @Field("lang") String lang,
                                        @Field("pltfm") String pltfm, @Field("is_from") String isFrom);

    /**
     * Sends exactly the same Search-Buses request as searchBuses but returns the raw ResponseBody
     * with no model conversion. The body is a one-shot stream: it can be read only once and must
     * be closed afterwards. string() reads it fully and closes it; otherwise the underlying
     * connection is not released.
     */
    @FormUrlEncoded
    @POST("Search-Buses")
    Call<ResponseBody> searchBusesd(@Query("key") String url, @Field("owner_id") String oId,
                                    @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                    @Field("from_id") String fromId, @Field("to_id") String toId,
                                    @Field("trvl_dt") String date, @Field("imei") String imei,
                                    @Field("lat") String lat, @Field("long") String _long,
                                    @Field("ip") String ip, @Field("key") String key,
                                    @Field("app_ver") String appVer, @Field("lang") String lang,
                                    @Field("pltfm") String pltfm, @Field("is_from") String isFrom);

    /**
     * Calls Search-PC-Buses with the same station and date fields as searchBuses but returns
     * PhysicalBusResponse. The parameter order differs: agent_id comes second, owner_id only after
     * ip, and lang is last. Arguments cannot be reused positionally from searchBuses.
     */
    @FormUrlEncoded
    @POST("Search-PC-Buses")
    Call<PhysicalBusResponse> searchPCBuses(@Query("key") String url,
                                            @Field("agent_id") String agentId,
                                            @Field("from_id") String fromId, @Field("to_id") String toId,
                                            @Field("trvl_dt") String date, @Field("imei") String imei,
                                            @Field("lat") String lat, @Field("long") String _long,
                                            @Field("ip") String ip, @Field("owner_id") String oId,
                                            @Field("auth_key") String authKey,
                                            @Field("app_ver") String appVer, @Field("key") String key,
                                            @Field("pltfm") String pltfm, @Field("is_from") String isFrom,
                                            @Field("lang") String lang);

    /**
     * Posts to Get_Bus_Info with only the common block and no search criteria, and returns
     * GetAvailableBuses. No is_from field is declared, so none is sent for this call.
     */
    @FormUrlEncoded
    @POST("Get_Bus_Info")
    Call<GetAvailableBuses> getAvailableBusInfo(@Query("key") String url, @Field("owner_id") String oId,
                                                @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                                @Field("imei") String imei, @Field("lat") String lat,
                                                @Field("long") String _long, @Field("ip") String ip,
                                                @Field("key") String key, @Field("app_ver") String appVer,
                                                @Field("pltfm") String pltfm, @Field("lang") String lang);

    /**
     * Loads a seat map for the trip described by sub_id, tdi_id, lb_id, pbi_id, asi_id and
     * apbi_id. The reply is parsed into a Gson JsonObject tree instead of a typed model, so
     * callers read members by name and must check for absent keys themselves. processSeat sends
     * the same six identifier fields.
     */
    @FormUrlEncoded
    @POST("Seat-Map")
    Call<JsonObject> getSeats(@Query("key") String url, @Field("owner_id") String oId,
                              @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                              @Field("imei") String imei, @Field("lat") String lat,
                              @Field("long") String _long, @Field("sub_id") String subId,
                              @Field("tdi_id") String tdiId, @Field("lb_id") String lbId,
                              @Field("pbi_id") String pbiId, @Field("asi_id") String asiId,
                              @Field("ip") String ip, @Field("key") String key,
                              @Field("app_ver") String appVer, @Field("pltfm") String pltfm,
                              @Field("is_from") String from, @Field("lang") String lang,
                              @Field("apbi_id") String apbiId);

    /**
     * Submits one seat, given by seat_id and seat_type_id, against the trip identifiers used by
     * getSeats. It adds comp_id, currency, from_id, to_id and trvl_dt and returns ProcessSeat. It
     * also sends a ukey field, which clearProcessingSeats takes as well. With 27 String
     * parameters, positional mistakes are the main hazard when editing a call site.
     */
    @FormUrlEncoded
    @POST("Process-Seat")
    Call<ProcessSeat> processSeat(@Query("key") String url, @Field("sub_id") String subId,
                                  @Field("tdi_id") String tdiId, @Field("lb_id") String lbId,
                                  @Field("pbi_id") String pbiId, @Field("asi_id") String asiId,
                                  @Field("comp_id") String compId, @Field("agent_id") String agentId,
                                  @Field("is_from") String from, @Field("seat_id") String seatId,
                                  @Field("currency") String curId, @Field("ukey") String ukey,
                                  @Field("from_id") String fromId, @Field("to_id") String toId,
                                  @Field("trvl_dt") String date, @Field("seat_type_id") String typeId,
                                  @Field("owner_id") String oId, @Field("auth_key") String authKey,
                                  @Field("imei") String imei, @Field("lat") String lat,
                                  @Field("long") String _long, @Field("ip") String ip,
                                  @Field("key") String key, @Field("app_ver") String appVer,
                                  @Field("lang") String lang, @Field("pltfm") String pltfm,
                                  @Field("apbi_id") String apbiId);

    /**
     * Posts to Confirm-ResvHold with a ticket_no, its booking_time, a pay_code, the transaction
     * password in tran_pass and the paying phone in pay_phone, returning ReserveHoldResponse. The
     * transaction password goes out as an ordinary form field in the same body as the other
     * values.
     */
    @FormUrlEncoded
    @POST("Confirm-ResvHold")
    Call<ReserveHoldResponse> confirmTicket(@Query("key") String url, @Field("owner_id") String oId,
                                            @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                            @Field("imei") String imei, @Field("lat") String lat,
                                            @Field("long") String _long, @Field("ip") String ip,
                                            @Field("app_ver") String appVer, @Field("tran_pass") String password,
                                            @Field("is_from") String from, @Field("ticket_no") String ticket_no,
                                            @Field("booking_time") String bt, @Field("pay_code") String pc,
                                            @Field("key") String key, @Field("lang") String lang,
                                            @Field("pltfm") String platform, @Field("pay_phone") String payPhone);

    /**
     * Books seats by posting passenger data in passengers and return_passengers. Both are single
     * Strings whose inner format is built by the caller. It also sends contact phone and email,
     * currency and payment details, and the reply is mapped to BookTicketResponse.
     */
    @FormUrlEncoded
    @POST("Book-Seat")
    Call<BookTicketResponse> bookTicket(@Query("key") String url, @Field("owner_id") String oId,
                                        @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                        @Field("imei") String imei, @Field("lat") String lat,
                                        @Field("long") String _long, @Field("ip") String ip,
                                        @Field("app_ver") String appVer, @Field("tran_pass") String password,
                                        @Field("is_from") String from, @Field("passengers") String passengers,
                                        @Field("return_passengers") String rpassengers, @Field("phone") String phone,
                                        @Field("email") String email, @Field("currency") String currency,
                                        @Field("pay_code") String pc, @Field("key") String key,
                                        @Field("lang") String lang, @Field("pltfm") String platform,
                                        @Field("pay_phone") String payPhone);

    /**
     * Also posts to Book-Seat, but adds onward_fare and return_fare, has no pay_phone field, and
     * hands back the raw ResponseBody, which the caller must read once and close. Because the path
     * is shared with bookTicket, changes to the Book-Seat contract affect both declarations.
     */
    @FormUrlEncoded
    @POST("Book-Seat")
    Call<ResponseBody> bookNTicket(@Query("key") String url, @Field("owner_id") String oId,
                                   @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                   @Field("imei") String imei, @Field("lat") String lat,
                                   @Field("long") String _long, @Field("ip") String ip,
                                   @Field("app_ver") String appVer, @Field("tran_pass") String password,
                                   @Field("is_from") String from, @Field("passengers") String passengers,
                                   @Field("return_passengers") String rpassengers,
                                   @Field("phone") String phone, @Field("email") String email,
                                   @Field("currency") String currency, @Field("pay_code") String pc,
                                   @Field("key") String key, @Field("onward_fare") String ownFare,
                                   @Field("return_fare") String rtnFare, @Field("pltfm") String pltfm,
                                   @Field("lang") String lang);

    /**
     * Books a cargo consignment for the trip given by lb_id, pbi_id and sub_id and returns
     * CargoTicket. It sends station names in frm_name and to_name, sender and receiver names and
     * mobiles, fare, cargo name, value and weight, a cargo_key and rsd. Here the transaction
     * password field is tran_pswd and the date field is travel_date, unlike tran_pass and trvl_dt
     * in the passenger calls, so field names cannot be copied across.
     */
    @FormUrlEncoded
    @POST("Book-Cargo")
    Call<CargoTicket> bookCargoTicket(@Query("key") String url, @Field("owner_id") String oId,
                                      @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                      @Field("imei") String imei, @Field("lat") String lat,
                                      @Field("long") String _long, @Field("ip") String ip,
                                      @Field("app_ver") String appVer, @Field("key") String key,
                                      @Field("is_from") String from, @Field("lb_id") String type,
                                      @Field("pbi_id") String pbi_id, @Field("sub_id") String subId,
                                      @Field("frm_name") String fromstation, @Field("to_name") String toStation,
                                      @Field("travel_date") String date, @Field("sender_mob") String senderMobile,
                                      @Field("receiver_mob") String receiverMobile, @Field("cur_id") String curId,
                                      @Field("total_fare") String fare, @Field("cargo_name") String cargoName,
                                      @Field("cargo_value") String cargoValue, @Field("cargo_weight") String cargoWeight,
                                      @Field("tran_pswd") String tranPassword, @Field("sender_name") String senderName,
                                      @Field("receiver_name") String receiverName, @Field("cargo_key") String cargoKey,
                                      @Field("pltfm") String pltfm, @Field("lang") String lang,
                                      @Field("rsd") String rsd);

    /**
     * Changes the login password by sending pswd and lpswd with the session fields, and
     * ChangePasswordResponse carries the result. Both values are plain Strings, so which field
     * gets which password depends only on the caller keeping the argument order.
     */
    @FormUrlEncoded
    @POST("Change-Password")
    Call<ChangePasswordResponse> changePassword(@Query("key") String url, @Field("owner_id") String oId,
                                                @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                                @Field("pswd") String pswd, @Field("lpswd") String lpswd,
                                                @Field("imei") String imei, @Field("lat") String lat,
                                                @Field("long") String _long, @Field("ip") String ip,
                                                @Field("key") String key, @Field("app_ver") String appVer,
                                                @Field("lang") String lang, @Field("pltfm") String pltfm,
                                                @Field("is_from") String from);

    /**
     * Changes the transaction password, sending tpswd together with pswd and lpswd. It reuses
     * ChangePasswordResponse, so both password endpoints share one reply model.
     */
    @FormUrlEncoded
    @POST("Change-Tran-Password")
    Call<ChangePasswordResponse> changeTransactionPassword(@Query("key") String url, @Field("owner_id") String oId,
                                                           @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                                           @Field("tpswd") String tpswd, @Field("pswd") String pswd,
                                                           @Field("lpswd") String lpswd, @Field("imei") String imei,
                                                           @Field("lat") String lat, @Field("long") String _long,
                                                           @Field("ip") String ip, @Field("key") String key,
                                                           @Field("app_ver") String appVer, @Field("lang") String lang,
                                                           @Field("pltfm") String pltfm, @Field("is_from") String from);

    /**
     * Issues an en-route ticket through En-Route-Online and returns TicketResponse. It sends
     * lb_id, pbi_id, the collection point, currency, sub_id and the single ticket fare. It also
     * sends the date, passengers, station names, rsd and payment fields including tran_pass,
     * pay_code and pay_phone. The argument named mertelMobNo goes out as mob.
     */
    @FormUrlEncoded
    @POST("En-Route-Online")
    Call<TicketResponse> saveEnRouteTicket(@Query("key") String url, @Field("owner_id") String oId,
                                           @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                           @Field("imei") String imei, @Field("lat") String lat,
                                           @Field("long") String _long, @Field("ip") String ip,
                                           @Field("key") String key, @Field("app_ver") String appVer,
                                           @Field("is_from") String from, @Field("lb_id") String type,
                                           @Field("pbi_id") String pbi_id, @Field("coln_point") String coln_point,
                                           @Field("cur_id") String cur_id, @Field("sub_id") String subId,
                                           @Field("single_tkt_fare") String tktFare, @Field("mob") String mertelMobNo,
                                           @Field("trvl_dt") String trvlDt, @Field("passengers") String passengers,
                                           @Field("frm_stn_name") String from_stn_name,
                                           @Field("to_stn_name") String to_stn_name,
                                           @Field("rsd") String rsd,
                                           @Field("tran_pass") String transactionPass,
                                           @Field("pay_code") String pay_code,
                                           @Field("pltfm") String pltfm,
                                           @Field("lang") String lang,
                                           @Field("pay_phone") String payPhone);

    /**
     * Posts to the same En-Route-Online path as saveEnRouteTicket but with a different set of
     * fields: it adds loc_hash, tkt_no and row_created and omits tran_pass, pay_code, lang and
     * pay_phone. The reply is mapped to the same TicketResponse, so the two requests differ only
     * in their body fields.
     */
    @FormUrlEncoded
    @POST("En-Route-Online")
    Call<TicketResponse> syncEnRouteTicket(@Query("key") String url, @Field("owner_id") String oId,
                                           @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                           @Field("imei") String imei, @Field("lat") String lat,
                                           @Field("long") String _long, @Field("ip") String ip,
                                           @Field("key") String key, @Field("app_ver") String appVer,
                                           @Field("is_from") String from, @Field("lb_id") String type,
                                           @Field("loc_hash") String loc_hash, @Field("tkt_no") String tkt_no,
                                           @Field("pbi_id") String pbi_id, @Field("coln_point") String coln_point,
                                           @Field("cur_id") String cur_id, @Field("sub_id") String subId,
                                           @Field("single_tkt_fare") String tktFare, @Field("mob") String mertelMobNo,
                                           @Field("trvl_dt") String trvlDt, @Field("row_created") String rowCreated,
                                           @Field("passengers") String passengers,
                                           @Field("frm_stn_name") String from_stn_name,
                                           @Field("to_stn_name") String to_stn_name,
                                           @Field("pltfm") String pltfm,
                                           @Field("rsd") String rsd);

    /**
     * Posts to Cargo-List with lb_id, the date in dt and typ, and parses the reply into
     * CargoDetails. Its parameter list, in name and order, matches getPassengerDetailss exactly;
     * only the endpoint and the reply type differ.
     */
    @FormUrlEncoded
    @POST("Cargo-List")
    Call<CargoDetails> getAvailableBusesCall(@Query("key") String url, @Field("owner_id") String oId,
                                             @Field("agent_id") String agentId,
                                             @Field("lb_id") String lb_id,
                                             @Field("dt") String dt,
                                             @Field("auth_key") String authKey,
                                             @Field("imei") String imei,
                                             @Field("lat") String lat, @Field("long") String _long,
                                             @Field("ip") String ip, @Field("key") String key,
                                             @Field("app_ver") String ver,
                                             @Field("typ") String typ,
                                             @Field("pltfm") String pltfm,
                                             @Field("lang") String lang,
                                             @Field("is_from") String from);

    /**
     * Fetches en-route information for the bus in pb_id as a GetEnRouteBusResponse. This call
     * names the field pb_id, whereas the seat, cargo and en-route ticket calls use pbi_id.
     */
    @FormUrlEncoded
    @POST("Get-Enroute")
    Call<GetEnRouteBusResponse> getEnroute(@Query("key") String url, @Field("owner_id") String oId,
                                           @Field("agent_id") String agentId,
                                           @Field("auth_key") String authKey,
                                           @Field("imei") String imei,
                                           @Field("lat") String lat, @Field("long") String _long,
                                           @Field("ip") String ip, @Field("key") String key,
                                           @Field("app_ver") String ver,
                                           @Field("pltfm") String pltfm,
                                           @Field("is_from") String from,
                                           @Field("pb_id") String pb_id,
                                           @Field("lang") String lang);

    /**
     * Lists passengers for lb_id on the date dt, narrowed by typ and by a pltno value, and maps
     * the reply to PassengerListDetails. It is the only Passenger-List declaration that sends
     * pltno.
     */
    @FormUrlEncoded
    @POST("Passenger-List")
    Call<PassengerListDetails> getPassengerDetails(@Query("key") String url,
                                                   @Field("owner_id") String oId,
                                                   @Field("agent_id") String agentId,
                                                   @Field("lb_id") String lb_id, @Field("dt") String dt,
                                                   @Field("auth_key") String authKey, @Field("imei") String imei,
                                                   @Field("lat") String lat, @Field("long") String _long,
                                                   @Field("ip") String ip, @Field("key") String key,
                                                   @Field("app_ver") String ver, @Field("typ") String typ,
                                                   @Field("pltfm") String pltfm, @Field("is_from") String from,
                                                   @Field("lang") String lang, @Field("pltno") String pltno);

    /**
     * Makes the same Passenger-List request as getPassengerDetails without the pltno field,
     * returning the raw ResponseBody. Its last three parameters run pltfm, lang, is_from, whereas
     * getPassengerDetails ends pltfm, is_from, lang, pltno. Because Retrofit writes fields in
     * parameter order, the two bodies also list those entries differently.
     */
    @FormUrlEncoded
    @POST("Passenger-List")
    Call<ResponseBody> getPassengerDetailss(@Query("key") String url,
                                            @Field("owner_id") String oId,
                                            @Field("agent_id") String agentId,
                                            @Field("lb_id") String lb_id, @Field("dt") String dt,
                                            @Field("auth_key") String authKey, @Field("imei") String imei,
                                            @Field("lat") String lat, @Field("long") String _long,
                                            @Field("ip") String ip, @Field("key") String key,
                                            @Field("app_ver") String ver, @Field("typ") String typ,
                                            @Field("pltfm") String pltfm, @Field("lang") String lang,
                                            @Field("is_from") String from);

    /**
     * Records incoming stock for sid and comp_id, with quantity, unit_price, sales_margin, row_id,
     * col_id and remarks, and returns StockInResponse. It sends both ware_id and ward_id as
     * separate fields, each with its own argument. The argument named mergin goes out as
     * sales_margin.
     */
    @FormUrlEncoded
    @POST("Stock-In")
    Call<StockInResponse> saveStock(@Query("key") String url, @Field("agent_id") String agentId,
                                    @Field("auth_key") String authKey, @Field("owner_id") String oId,
                                    @Field("imei") String imei, @Field("lat") String lat,
                                    @Field("long") String _long, @Field("ip") String ip,
                                    @Field("is_from") String from, @Field("comp_id") String compId,
                                    @Field("sid") String sId, @Field("ware_id") String wareId,
                                    @Field("ward_id") String wardId, @Field("sales_margin") String mergin,
                                    @Field("unit_price") String unitPrice, @Field("row_id") String rowId,
                                    @Field("remarks") String remarks, @Field("col_id") String colId,
                                    @Field("app_ver") String ver, @Field("quantity") String qty,
                                    @Field("pltfm") String pltfm, @Field("lang") String lang,
                                    @Field("key") String key);

    /**
     * Records a stock-out, sending the stock_out content as one String along with driver_name,
     * plate_id, ware_id and remarks, and returns SaveStockOutResponse. The caller builds
     * stock_out; this declaration sends it as a single URL-encoded form value.
     */
    @FormUrlEncoded
    @POST("Stock-Out")
    Call<SaveStockOutResponse> saveStockOut(@Query("key") String url, @Field("agent_id") String agentId,
                                            @Field("auth_key") String authKey, @Field("owner_id") String oId,
                                            @Field("imei") String imei, @Field("lat") String lat,
                                            @Field("long") String _long, @Field("ip") String ip,
                                            @Field("is_from") String from, @Field("sid") String sId,
                                            @Field("comp_id") String compId, @Field("stock_out") String stockOut,
                                            @Field("remarks") String remarks, @Field("driver_name") String dName,
                                            @Field("plate_id") String plateId, @Field("ware_id") String wId,
                                            @Field("app_ver") String ver, @Field("pltfm") String pltfm,
                                            @Field("lang") String lang, @Field("key") String key);

    /**
     * Saves an expense or income entry, marked by the is_expense field, with item_id, ward_id,
     * amount, remarks and bus details. It also sends station names, no_litres, no_kms and bank,
     * and returns SaveExpIncResponse. The argument named expName is the one sent as exp_inc_dt,
     * and fName and tName go out as frm_stn and to_stn.
     */
    @FormUrlEncoded
    @POST("Save_Exp_Inc")
    Call<SaveExpIncResponse> saveExpInc(@Query("key") String url, @Field("agent_id") String agentId,
                                        @Field("item_id") String itemId, @Field("ward_id") String wardId,
                                        @Field("exp_inc_dt") String expName, @Field("imei") String imei,
                                        @Field("lat") String lat, @Field("long") String _long,
                                        @Field("ip") String ip, @Field("owner_id") String oId,
                                        @Field("auth_key") String authKey, @Field("app_ver") String ver,
                                        @Field("amount") String amount, @Field("remarks") String remarks,
                                        @Field("bus_id") String busId, @Field("frm_stn") String fName,
                                        @Field("to_stn") String tName, @Field("no_litres") String noLitres,
                                        @Field("bus_plateno") String buplateno, @Field("no_kms") String noKms,
                                        @Field("bank") String bank, @Field("is_expense") String isExpense,
                                        @Field("pltfm") String platform, @Field("lang") String lang,
                                        @Field("key") String key);

    @Multipart
    @POST("Upload_Exp_Inc_Files")
    Call<ServerResponse> uploadFile(@Part MultipartBody.Part file, @Part("pphoto") RequestBody pphoto,
                                    @Query("key") String url, @Part("agent_id") RequestBody agentId,
                                    @Part("item_id") RequestBody itemId, @Part("ward_id") RequestBody wardId,
                                    @Part("exp_dt") RequestBody expDt, @Part("imei") RequestBody imei,
                                    @Part("lat") RequestBody lat, @Part("long") RequestBody _long,
                                    @Part("ip") RequestBody ip, @Part("owner_id") RequestBody oId,
                                    @Part("auth_key") RequestBody authKey, @Part("app_ver") RequestBody ver,
                                    @Part("key") RequestBody key);

    /**
     * Overload of uploadFile for the same endpoint with no file part: pphoto is a RequestBody and
     * the remaining values are plain Strings. Retrofit turns those Strings into parts through a
     * request-body converter from the Retrofit instance. Java picks between the overloads by
     * argument types, so a RequestBody as the first argument, rather than a MultipartBody.Part,
     * selects this one.
     */
    @Multipart
    @POST("Upload_Exp_Inc_Files")
    Call<ResponseBody> uploadFile(@Part("pphoto") RequestBody pphoto, @Query("key") String url,
                                  @Part("agent_id") String agentId, @Part("item_id") String itemId,
                                  @Part("ward_id") String wardId, @Part("exp_dt") String expDt,
                                  @Part("imei") String imei, @Part("lat") String lat,
                                  @Part("long") String _long, @Part("ip") String ip,
                                  @Part("owner_id") String oId, @Part("auth_key") String authKey,
                                  @Part("app_ver") String ver, @Part("key") String key);

    @POST("Upload_Exp_Inc_Files")
    @Multipart
    Call<ResponseBody> uploadFiles(@Query("key") String url, @Part("agent_id") String agentId,
                                   @Part("item_id") String itemId, @Part("ward_id") String wardId,
                                   @Part("exp_dt") String expDt, @Part("imei") String imei,
                                   @Part("lat") String lat, @Part("long") String _long,
                                   @Part("ip") String ip, @Part("owner_id") String oId,
                                   @Part("auth_key") String authKey, @Part("app_ver") String ver,
                                   @Part("key") String key);

    /**
     * Fetches room information for the value sent in the ward field, mapped to RoomResponse. Here
     * the wardId argument goes out under ward, while saveStock and saveExpInc send their wardId
     * argument under ward_id.
     */
    @FormUrlEncoded
    @POST("Get-Rooms-Info")
    Call<RoomResponse> getRooms(@Query("key") String url, @Field("owner_id") String oId,
                                @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                @Field("imei") String imei, @Field("lat") String lat,
                                @Field("long") String _long, @Field("ip") String ip,
                                @Field("ward") String wardId, @Field("key") String key,
                                @Field("app_ver") String version, @Field("pltfm") String pltfm,
                                @Field("lang") String language);

    /**
     * Retrieves spare-part information for comp_id as a SpareResponse. The argument order places
     * compId right after ip and before key, and is_from comes last.
     */
    @FormUrlEncoded
    @POST("Get-Spares-Info")
    Call<SpareResponse> getSpareParts(@Query("key") String url, @Field("owner_id") String oId,
                                      @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                      @Field("imei") String imei, @Field("lat") String lat,
                                      @Field("long") String _long, @Field("ip") String ip,
                                      @Field("comp_id") String compId, @Field("key") String key,
                                      @Field("app_ver") String ver, @Field("pltfm") String pltfm,
                                      @Field("lang") String lang, @Field("is_from") String from);

    /**
     * Sends two MultipartBody.Part values in one multipart request to a path relative to the base
     * URL and parses the reply as ServerResponse. Neither part gets a name from its annotation, so
     * each must be built with its own form-data name. No session fields or query key are sent.
     */
    @Multipart
    @POST("retrofit_example/upload_multiple_files.php")
    Call<ServerResponse> uploadMulFile(@Part MultipartBody.Part file1,
                                       @Part MultipartBody.Part file2);

    @Multipart
    @POST("https://uploads.example/retrofit_example/upload_image.php")
    Call<JsonObject> uploadFile(@Part MultipartBody.Part image,
                                @Part("file") RequestBody name);

    /**
     * Searches stations with only the common block and returns StationResponse. It declares no
     * agent_id, and it sends the platform under the field name platform rather than the pltfm name
     * used elsewhere.
     */
    @FormUrlEncoded
    @POST("Search-Stations")
    Call<StationResponse> getStations(@Query("key") String url, @Field("owner_id") String oId,
                                      @Field("auth_key") String authKey, @Field("imei") String imei,
                                      @Field("lat") String lat, @Field("long") String _long,
                                      @Field("ip") String ip, @Field("key") String key,
                                      @Field("app_ver") String ver, @Field("lang") String lang,
                                      @Field("platform") String platform, @Field("lang") String langT,
                                      @Field("is_from") String isFrom);

    /**
     * Looks up a ticket by ticket_no and returns DuplicateTicketDetails. Unlike most methods, imei
     * is the first form parameter, ahead of agent_id and owner_id.
     */
    @FormUrlEncoded
    @POST("Ticket-Info")
    Call<DuplicateTicketDetails> getTicketInfo(@Query("key") String url, @Field("imei") String imei,
                                               @Field("agent_id") String agentId,
                                               @Field("ticket_no") String ticketNo,
                                               @Field("lat") String lat, @Field("long") String _long,
                                               @Field("ip") String ip, @Field("owner_id") String oId,
                                               @Field("auth_key") String authKey,
                                               @Field("key") String key, @Field("app_ver") String ver,
                                               @Field("pltfm") String pltfm, @Field("lang") String lang,
                                               @Field("is_from") String from);

    /**
     * Posts to Print-Ticket with the same fields in the same order as getTicketInfo and parses the
     * reply into the same DuplicateTicketDetails model. Only the endpoint path differs, so a
     * change to that model's fields affects both lookups.
     */
    @FormUrlEncoded
    @POST("Print-Ticket")
    Call<DuplicateTicketDetails> getDuplicateTickets(@Query("key") String url, @Field("imei") String imei,
                                                     @Field("agent_id") String agentId,
                                                     @Field("ticket_no") String ticketNo,
                                                     @Field("lat") String lat, @Field("long") String _long,
                                                     @Field("ip") String ip, @Field("owner_id") String oId,
                                                     @Field("auth_key") String authKey,
                                                     @Field("key") String key, @Field("app_ver") String ver,
                                                     @Field("pltfm") String pltfm, @Field("lang") String lang,
                                                     @Field("is_from") String from);

    /**
     * Lists cargo buses from load_cargo_buses and maps the reply to CargoResponse. It sends only
     * the common block, without is_from, and its path is written in lower case with underscores,
     * unlike most paths here.
     */
    @FormUrlEncoded
    @POST("load_cargo_buses")
    Call<CargoResponse> getCargoBuses(@Query("key") String url, @Field("owner_id") String oId,
                                      @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                      @Field("imei") String imei, @Field("lat") String lat,
                                      @Field("long") String _long, @Field("ip") String ip,
                                      @Field("key") String key, @Field("app_ver") String ver,
                                      @Field("pltfm") String pltfm, @Field("lang") String lang);

    /**
     * Clears seats held in processing for the values in ukey and ret_ukey and returns CancelSeat.
     * Passing null for either one makes Retrofit leave that field out of the body entirely, rather
     * than sending it empty.
     */
    @FormUrlEncoded
    @POST("Clear-Processing-Seats")
    Call<CancelSeat> clearProcessingSeats(@Query("key") String url, @Field("owner_id") String oId,
                                          @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                          @Field("imei") String imei, @Field("lat") String lat,
                                          @Field("long") String _long, @Field("ip") String ip,
                                          @Field("key") String key, @Field("app_ver") String ver,
                                          @Field("pltfm") String pltfm, @Field("lang") String lang,
                                          @Field("is_from") String from, @Field("ukey") String ukey,
                                          @Field("ret_ukey") String rUKey);

    /**
     * Checks a wallet balance through Check-Tpesa-Balance and maps the reply to WalletBalance. The
     * request has no lang field, so a language chosen elsewhere does not reach this endpoint.
     */
    @FormUrlEncoded
    @POST("Check-Tpesa-Balance")
    Call<WalletBalance> checkTPesaBalance(@Query("key") String url, @Field("owner_id") String oId,
                                          @Field("agent_id") String agentId, @Field("auth_key") String authKey,
                                          @Field("imei") String imei, @Field("lat") String lat,
                                          @Field("long") String _long, @Field("ip") String ip,
                                          @Field("key") String key, @Field("app_ver") String ver,
                                          @Field("pltfm") String pltfm, @Field("is_from") String from);


}
