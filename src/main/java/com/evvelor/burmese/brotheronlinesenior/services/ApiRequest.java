/*
 * Declares the Retrofit endpoints the app calls, all as POST requests. ApiUtil.getApiRequest turns
 * the interface into a working implementation bound to ApiUtil.link. Each method returns a Call
 * that sends nothing until execute or enqueue is called. Apart from seniorLogin and versionStatus,
 * every method takes the session token and sends it as the Authorization header. Methods with
 * @Field parameters are sent as form data, masterCreate sends a JSON body, and the rest send no
 * body fields. Several paths are shared by methods that send different fields and are parsed into
 * different response models.
 */
package com.evvelor.burmese.brotheronlinesenior.services;

import com.evvelor.burmese.brotheronlinesenior.responsemodel.AdminLogin;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Betted;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.Book;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.DefaultResponse;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MInvoice;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MList;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MasterCreate;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MessageScribe;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.MyDash;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.PointHistory;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UserDashboardModel;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.UsersLog;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.VersionSatus;
import com.evvelor.burmese.brotheronlinesenior.responsemodel.chat.ChatList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves each one under the base path of ApiUtil.link
 * rather than at the host root.
 */
public interface ApiRequest {
    /**
     * Sends email and password as form fields with no Authorization header; Gson parses the reply
     * into AdminLogin.
     */
    @FormUrlEncoded
    @POST("senior/login")
    Call<AdminLogin> seniorLogin(@Field("email") String email, @Field("password") String password);
    /**
     * Shares its path with special3DList and the UsersLog form of userLog; this one filters by
     * time_type, while special3DList sends bet_type in its place.
     */
    @FormUrlEncoded
    @POST("senior/bet/list")
    Call<Betted> special2DList(@Header("Authorization") String token, @Field("date") String date,
                               @Field("time_type") String time_type, @Field("email") String email);
    @FormUrlEncoded
    @POST("senior/bet/list")
    Call<Betted> special3DList(@Header("Authorization") String token,@Field("date") String date,
                               @Field("bet_type") String bet_type,  @Field("email") String email);
    @POST("senior/me")
    Call<MessageScribe> getCrypt(@Header("Authorization") String token);
    /**
     * getChatList and getChatPage post to the same path with a crypt field; getChatPage also sends
     * the page number as its decimal text.
     */
    @FormUrlEncoded
    @POST("senior/chatlist")
    Call<ChatList> getChatList(@Field("crypt") String crypt, @Header("Authorization") String token);
    /**
     * The int id is sent as its decimal text, for example 42 becomes id=42 in the form.
     */
    @FormUrlEncoded
    @POST("senior/chatdelete")
    Call<DefaultResponse> chatDelete(@Field("id") int id, @Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/chatlist")
    Call<ChatList> getChatPage(@Field("page") int page, @Field("crypt") String crypt, @Header("Authorization") String token);
    /**
     * Shares the 2D path with betList2d: this variant adds lvl and lvl_id and is parsed as Book,
     * while the other sends only date and is parsed as Betted.
     */
    @FormUrlEncoded
    @POST("senior/bet/list/2D")
    Call<Book> getBL2d(@Header("Authorization") String token, @Field("date") String date, @Field("lvl") String lvl,
                       @Field("lvl_id") String lvl_id);
    /**
     * Three methods post to the 3D path: this one with no fields, getBL3d with lvl and lvl_id, and
     * betList3d with date.
     */
    @POST("senior/bet/list/3D")
    Call<Betted> betList3dBook(@Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/bet/list/3D")
    Call<Book> getBL3d(@Header("Authorization") String token,@Field("lvl") String lvl,
                       @Field("lvl_id") String lvl_id);
    @FormUrlEncoded
    @POST("senior/bet/list/2D")
    Call<Betted> betList2d(@Header("Authorization") String token,@Field("date") String date);
    @FormUrlEncoded
    @POST("senior/bet/list/3D")
    Call<Betted> betList3d(@Header("Authorization") String token,@Field("date") String date);
    /**
     * Returns all bets for a date and time_type; the one_o_six variant below posts the same fields
     * to an admin path.
     */
    @FormUrlEncoded
    @POST("senior/bet/list/all")
    Call<Betted> allBetList2d(@Header("Authorization") String token,@Field("date") String date,@Field("time_type") String time_type);
    /**
     * BetList106Fragment calls this with the time_type chosen in its slot dialog, KAUNG1 through
     * KAUNG7.
     */
    @FormUrlEncoded
    @POST("admin/one_o_six/bet/list/all")
    Call<Betted> allBetOSixList(@Header("Authorization") String token, @Field("date") String date, @Field("time_type") String time_type);
    /**
     * getBook106 and getBL106 share this path and differ in fields and response model, like the
     * senior 2D pair.
     */
    @FormUrlEncoded
    @POST("admin/one_o_six/bet/list/2D")
    Call<Betted> getBook106(@Header("Authorization") String token, @Field("date") String date);
    @FormUrlEncoded
    @POST("admin/one_o_six/bet/list/2D")
    Call<Book> getBL106(@Header("Authorization") String token, @Field("date") String date, @Field("lvl") String lvl,
                       @Field("lvl_id") String lvl_id);
    /**
     * The malay paths mirror the senior 2D ones with the same fields and response models.
     */
    @FormUrlEncoded
    @POST("senior/malay/bet/list/all")
    Call<Betted> allBetList2dTaiwan(@Header("Authorization") String token,@Field("date") String date,@Field("time_type") String time_type);
    @FormUrlEncoded
    @POST("senior/malay/bet/list/2D")
    Call<Betted> betList2dTaiwan(@Header("Authorization") String token,@Field("date") String date);
    /**
     * Free variants add /free to the path and follow the same Betted and Book field pattern as the
     * other 2D methods.
     */
    @FormUrlEncoded
    @POST("senior/bet/list/2D/free")
    Call<Betted> betList2dFree(@Header("Authorization") String token,@Field("date") String date);
    @FormUrlEncoded
    @POST("senior/malay/bet/list/2D/free")
    Call<Betted> betList2dFreeTaiwan(@Header("Authorization") String token,@Field("date") String date);
    @FormUrlEncoded
    @POST("senior/bet/list/2D/free")
    Call<Book> getBL2dFree(@Header("Authorization") String token, @Field("date") String date, @Field("lvl") String lvl,
                           @Field("lvl_id") String lvl_id);
    @FormUrlEncoded
    @POST("senior/malay/bet/list/2D/free")
    Call<Book> getBL2dFreeTaiwan(@Header("Authorization") String token, @Field("date") String date, @Field("lvl") String lvl,
                                @Field("lvl_id") String lvl_id);
    @FormUrlEncoded
    @POST("senior/malay/bet/list/2D")
    Call<Book> getBL2dTaiwan(@Header("Authorization") String token, @Field("date") String date, @Field("lvl") String lvl,
                       @Field("lvl_id") String lvl_id);
    @FormUrlEncoded
    @POST("senior/user/userdashboard")
    Call<UserDashboardModel> userDashboard(@Field("email") String email, @Header("Authorization") String token);
    /**
     * One of two userLog overloads: this one posts to payment/userlog with user_level and returns
     * PointHistory; the three-argument one posts to bet/list and returns UsersLog.
     */
    @FormUrlEncoded
    @POST("senior/payment/userlog")
    Call<PointHistory> userLog(@Field("email") String email, @Field("user_level") String user_level, @Field("date") String date, @Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/bet/list")
    Call<UsersLog> userLog(@Header("Authorization") String token, @Field("email") String email, @Field("date") String date);
    /**
     * allMasterList and masterList send identical requests to the same path.
     */
    @POST("senior/master")
    Call<MList> allMasterList(@Header("Authorization") String token);
    @POST("senior/master/agent")
    Call<MList> allAgentList(@Header("Authorization") String token);
    @POST("senior/master/agent/user")
    Call<MList> allUserList(@Header("Authorization") String token);
    @POST("senior/master")
    Call<MList> masterList(@Header("Authorization") String token);
    /**
     * With an email, agentList and userList post to the same agent and user paths that
     * allAgentList and allUserList call without fields.
     */
    @FormUrlEncoded
    @POST("senior/master/agent")
    Call<MList> agentList(@Field("email") String email, @Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/master/agent/user")
    Call<MList> userList(@Field("email") String email, @Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/master/search")
    Call<MList> masterSearch(@Field("name") String name, @Header("Authorization") String token);
    /**
     * Retrofit leaves a null String field out of the form, while amount, being an int, is always
     * sent.
     */
    @FormUrlEncoded
    @POST("senior/payment/create")
    Call<DefaultResponse> paymentCreate(@Header("Authorization") String token ,@Field("payment_type") String payment_type,
                        @Field("amount") int amount, @Field("name") String name,
                        @Field("email") String email, @Field("password") String password, @Field("user_level") String user_level);
    /**
     * paymentList and paymentListWithDate share a path; this one sends no date field at all.
     */
    @POST("senior/payment/list")
    Call<PointHistory> paymentList(@Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/payment/list")
    Call<PointHistory> paymentListWithDate(@Field("date") String date, @Header("Authorization") String token);
    @POST("senior/dashboard")
    Call<MyDash> myDashBoard(@Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/change/password")
    Call<DefaultResponse> passChangeSenior(@Field("old_password") String old_password, @Field("password") String password,
                                           @Header("Authorization") String token);
    /**
     * The agent and master dashboards send the email to separate paths and are both parsed as
     * MyDash.
     */
    @FormUrlEncoded
    @POST("senior/dashboard/agent")
    Call<MyDash> agentDashBoard(@Header("Authorization") String token,@Field("email") String email);
    @FormUrlEncoded
    @POST("senior/dashboard/master")
    Call<MyDash> masterDashBoard(@Header("Authorization") String token,@Field("email")String email);
    @FormUrlEncoded
    @POST("senior/invoice/create")
    Call<DefaultResponse> invoiceCreate(@Header("Authorization") String token,@Field("email") String email);
    /**
     * mInvoice is overloaded: with no fields it posts an empty request, and with email and
     * user_type it is form-encoded.
     */
    @POST("senior/invoice")
    Call<MInvoice> mInvoice(@Header("Authorization") String token);
    @FormUrlEncoded
    @POST("senior/invoice")
    Call<MInvoice> mInvoice(@Header("Authorization") String token,@Field("email") String email, @Field("user_type") String user_type);
    /**
     * Apart from seniorLogin, this is the only method sent without an Authorization header.
     */
    @POST("senior/available/update")
    Call<VersionSatus> versionStatus();
    /**
     * All seven limits are primitive ints, so every one of these fields is always present in the
     * form.
     */
    @FormUrlEncoded
    @POST("senior/master/update")
    Call<DefaultResponse> changeMasterPercent(@Header("Authorization") String token, @Field("email") String email,
                                              @Field("percentage_2d") int percentage_2d,
                                              @Field("malay_percentage_2d") int malay_percentage_2d,
                                              @Field("malay_2d_za") int malay_2d_za, @Field("percentage_3d") int percentage_3d,
                                              @Field("percentage_slot") int percentage_slot,
                                              @Field("football_body_limit") int football_body_limit,
                                              @Field("football_maung_limit") int football_maung_limit);

    @POST("senior/master/create")
    Call<DefaultResponse> masterCreate(@Body MasterCreate masterCreate, @Header("Authorization") String token);
    /**
     * Sets a master's password by email without sending an old password, unlike passChangeSenior,
     * which sends old_password too.
     */
    @FormUrlEncoded
    @POST("senior/master/password")
    Call<DefaultResponse> passChangeMaster( @Field("email") String email, @Field("password") String password,
                                            @Header("Authorization") String token);


}
