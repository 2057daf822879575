/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes: login and account
 * upkeep, homes, rooms and members, device binding and control, scenes with their conditions,
 * schedules and tasks, scene switches, infrared remotes, images, messages and weather. Each method
 * pairs an HTTP verb and a relative path with parameters marked as form fields, query values, path
 * segments or a JSON body. Almost all calls return an RxJava Observable that emits the server's
 * ResponseData envelope with a typed payload. The one exception is reFreshToken, which returns a
 * Retrofit Call so it can be run synchronously. The path constants below are joined with endpoint
 * suffixes by compile-time string concatenation.
 */
package com.altabex.smarthome.api;

import com.altabex.comomlib.net.ParamMap;
import com.altabex.smarthome.bean.BgImgSelectBean;
import com.altabex.smarthome.bean.CamreTokenBean;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.ElectricityConsumptionBean;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.bean.ImgListBean;
import com.altabex.smarthome.bean.InfraredBrandBean;
import com.altabex.smarthome.bean.LoginUserData;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.bean.MessageData;
import com.altabex.smarthome.bean.MessagePushBean;
import com.altabex.smarthome.bean.MianWeatherBean;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.bean.PowerStatisticsBean;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.bean.SceneSwitchDeviceBean;
import com.altabex.smarthome.bean.TokenBean;
import com.altabex.smarthome.bean.UpdateDeviceVoBean;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.bean.VersionBean;
import com.altabex.smarthome.bean.WXEnterBean;
import com.altabex.smarthome.bean.WXUserInfo;
import com.altabex.smarthome.bean.WeatherBean;
import com.altabex.smarthome.bean.map.RegionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so callers read this as
     * ApiService.MAX_PAGE_SIZE. A caller can pass it as the pageSize path segment of the paged
     * queries, such as findFamily, findRoom or findDevice, to request up to 10000 records in one
     * page instead of paging through them. The server decides whether a page that large is
     * honoured. Nothing in this interface clamps or checks the value.
     */
    int MAX_PAGE_SIZE = 10000;
    /**
     * Paths starting with "/" are resolved against the host of the Retrofit base URL, not appended
     * to any path the base URL already has. Many methods further down write "/app/api/..." as a
     * literal instead of using this constant, including checkUpdate, both getWeather overloads,
     * the scene switch, image, message and infrared calls. Changing this value therefore moves
     * only the endpoints built from SERVICE_COMMON, and the literal paths stay where they are.
     */
    String SERVICE_COMMON = "/app/api";
    /**
     * Only controlSleepDevice uses this prefix. bindSleepDevice posts under SERVICE_COMMON
     * instead, so binding and controlling the same sleep device go to different path roots. A
     * change to this constant moves only the control command.
     */
    String SERVICE_MQTT_SLEEP = "/channelMqtt/api";
    String SERVICE_COMMON_SECURITY = "/user/user-server/api";

    /**
     * 登陆
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/security/login")
    Observable<ResponseData<LoginUserData>> login(@Field("mobile") String mobile, @Field("password") String passwprd, @Field("version") String version);

    // 登出
    @POST(SERVICE_COMMON_SECURITY + "/user/logout")
    Observable<ResponseData<Object>> logout();

    /**
     * The return type is raw ResponseData with no type argument, so whatever the server puts in
     * the payload is not bound to a bean and the caller gets no typed data. This call goes to the
     * account path root, not to SERVICE_COMMON. Retrofit omits any field passed as null from the
     * form body, so a null contactWay or description is not sent as an empty value.
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/FeedBack/create")
    Observable<ResponseData> createFeedBack(@Field("contact") String contact,
                                            @Field("contactWay") String contactWay,
                                            @Field("description") String description);


    /**
     * Written as a literal, this path equals SERVICE_COMMON + "/Version/checkForUpdates" only as
     * long as SERVICE_COMMON stays "/app/api". It sends no parameters, unlike getVersion, which
     * passes the OS name and a version code as query values to /Version/find. Both return a
     * VersionBean inside the response envelope.
     */
    @GET("/app/api/Version/checkForUpdates")
    Observable<ResponseData<VersionBean>> checkUpdate();

    /**
     * 自动刷新Token密钥
     *
     * @param refresh_token
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/oauth/token/refresh")
    Call<ResponseData<TokenBean>> reFreshToken(@Field("refresh_token") String refresh_token);

    /**
     * 忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/security/forgot")
    Observable<ResponseData<String>> forgot(@Field("mobile") String mobile, @Field("password") String password, @Field("validateCode") String validateCode, @Field("version") String version);

    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param validateCode
     * @param accountType
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/security/register")
    Observable<ResponseData<String>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("validateCode") String validateCode,
                                              @Field("accountType") String accountType, @Field("version") String version);

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    @GET(SERVICE_COMMON_SECURITY + "/security/sendValidateCode")
    Observable<ResponseData<String>> getAuthCode(@Query("mobile") String mobile, @Query("action") String action, @Query("version") String version);

    /**
     * 获取当前登录人用户信息
     *
     * @return
     */
    @GET(SERVICE_COMMON_SECURITY + "/user/findCurrentLoginUserInfo")
    Observable<ResponseData<User>> findLoginUser();

    /**
     * 获取萤石云视频Token
     * */
    @GET(SERVICE_COMMON_SECURITY+"/ys7/queryToken")
    Observable<ResponseData<CamreTokenBean>> getCameraToken();

    /**
     * 修改用户信息
     *
     * @param params 执行的操作
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/user/modifyUserInfo")
    Observable<ResponseData<Object>> modifyUserInfo(@FieldMap ParamMap<String, String> params);

    /**
     * 修改密码
     *
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/user/modifyPassword")
    Observable<ResponseData<Object>> modifyPassword(@Field("password") String password, @Field("newPassword") String newPassword);

    // ================================家庭管理================================================== //

    /**
     * 创建家庭
     *
     * @param params 创建家庭参数
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/create")
    Observable<ResponseData> createFamily(@FieldMap ParamMap<String, String> params);

    /**
     * 修改家庭
     *
     * @param params 操作参数
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/modify")
    Observable<ResponseData> modifyFamily(@FieldMap ParamMap<String, String> params);

    /**
     * 家庭删除
     *
     * @param homeId 家庭ID
     * @return
     */
    @DELETE(SERVICE_COMMON + "/Home/remove/{homeId}")
    Observable<ResponseData> removeFamily(@Path("homeId") Long homeId);

    /**
     * 家庭详情查询
     *
     * @param homeId
     * @return
     */
    @GET(SERVICE_COMMON + "/Home/find/{homeId}")
    Observable<ResponseData<FamilyData>> findFamilyById(@Path("homeId") Long homeId);

    /**
     * 家庭分页查询
     *
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET(SERVICE_COMMON + "/Home/find/{curPage}/{pageSize}")
    Observable<ResponseData<List<FamilyData>>> findFamily(@Path("curPage") Integer curPage, @Path("pageSize") Integer pageSize);

    /**
     * 添加家庭人员
     *
     * @param mobile
     * @param homeId
     * @param roleId
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/create/member")
    Observable<ResponseData> addFamilyMember(@Field("mobile") String mobile, @Field("homeId") Long homeId, @Field("roleId") Integer roleId);

    /**
     * 查询成员列表
     *
     * @param homeId
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET(SERVICE_COMMON + "/Home/find/{homeId}/member/{curPage}/{pageSize}")
    Observable<ResponseData<List<Member>>> findFamilyMember(@Path("homeId") Long homeId, @Path("curPage") Integer curPage, @Path("pageSize") Integer pageSize);

    /**
     * 修改成员角色
     *
     * @param userId
     * @param homeId
     * @param roleId
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/modify/member")
    Observable<ResponseData> modifyFamilyMember(@Field("userId") Long userId, @Field("homeId") Long homeId, @Field("roleId") Integer roleId);

    /**
     * 移除成员
     *
     * @param homeId
     * @param userId
     * @return
     */
    @DELETE(SERVICE_COMMON + "/Home/remove/{homeId}/member/{userId}")
    Observable<ResponseData> removeFamilyMember(@Path("homeId") Long homeId, @Path("userId") Long userId);

    /**
     * 创建房间
     *
     * @param homeId   家庭ID
     * @param roomName 房间名称
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/create/room")
    Observable<ResponseData> createRoom(@Field("homeId") Long homeId, @Field("roomName") String roomName);

    /**
     * 修改房间
     *
     * @param roomName
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Home/modify/room")
    Observable<ResponseData> modifyRoom(@Field("roomName") String roomName, @Field("homeRoomId") Long roomId);

    /**
     * 房间详情查询
     *
     * @param roomId
     * @return
     */
    @GET(SERVICE_COMMON+"/Home/find/room/{roomId}")
    Observable<ResponseData<FamilyRoomBean>> findRoom(@Path("roomId") Long roomId);

    /**
     * 删除房间
     *
     * @param roomId
     * @return
     */
    @DELETE(SERVICE_COMMON + "/Home/remove/room/{roomId}")
    Observable<ResponseData> removeRoom(@Path("roomId") Long roomId);

    /**
     * 房间分页查询
     *
     * @param homeId
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET(SERVICE_COMMON + "/Home/find/{homeId}/room/{curPage}/{pageSize}")
    Observable<ResponseData<List<FamilyRoomBean>>> findRoom(@Path("homeId") Long homeId, @Path("curPage") Integer curPage, @Path("pageSize") Integer pageSize);


    /**
     * 房间排序
     *
     * @param roomIds 传入homeId集合，如果缺少或多余则失败
     * @return
     */
    @POST(SERVICE_COMMON + "/Home/modify/roomSort")
    Observable<ResponseData> sortRoom(@Body List<String> roomIds);

    /**
     * 设备排序
     *
     * @param deviceIds 设备ID集合
     * @param sortType
     * @return
     */
    @POST(SERVICE_COMMON + "/HomeDevice/updateHomeDeviceListSort")
    Observable<ResponseData> sortDevice(@Body List<String> deviceIds, @Query("sortType") String sortType);

    /**
     * 设备注册
     *
     * @param sn     受权码
     * @param homeId 家庭ID
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/HomeDevice/scanner")
    Observable<ResponseData<DeviceVO>> scanner(@Field("sn") String sn, @Field("homeId") Long homeId);

    /**
     * 注册扫码后绑定设备
     *
     * @param deviceBeans
     * @return
     */
    @POST(SERVICE_COMMON + "/Device/bind/batch")
    Observable<ResponseData> bindDevices(@Body UpdateDeviceVoBean<DeviceVO> deviceBeans);

    /**
     * 独立网关说  解绑
     * @param homeDeviceId
     * @param endpoint
     * @return
     */
    @POST(SERVICE_COMMON + "/HomeDevice/unbind")
    Observable<ResponseData> unbindDevice(@Query("homeDeviceId") Long homeDeviceId, @Query("endpoint") String endpoint);

    /**
     * 设备控制、接口测试时仅用到 header 和 param的值
     * @param params
     * @return
     */
    @POST(SERVICE_COMMON + "/Device/control/1ButtonSwitch")
    Observable<ResponseData> controllerAllDevice(@Body ParamMap params);

    /**
     * 云端设备控制
     *
     * @param homeDeviceId
     * @param endpoint
     * @param value
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/HomeDevice/control")
    Observable<ResponseData> controlDevice(@Field("homeDeviceId") Long homeDeviceId, @Field("endpoint") String endpoint, @Field("property") String property, @Field("value") String value);

    /**
     * 控制全屋灯具
     * @param homeId
     * @param property
     * @param value
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/HomeDevice/control/1ButtonSwitch")
    Observable<ResponseData> controlFamilyAllDeviceOnOff(@Field("homeId")String homeId,@Field("value")String value,@Field("property")String property);

    /**
     * 修改设备
     *
     * @param homeDeviceId
     * @param deviceNick
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/HomeDevice/updateDeviceNick")
    Observable<ResponseData> updateDeviceNick(@Field("homeDeviceId") Long homeDeviceId, @Field("deviceNick") String deviceNick);

    /**
     * 修改设备
     *
     * @param homeDeviceId
     * @param room
     * @param deviceNick
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/HomeDevice/updateDeviceNick")
    Observable<ResponseData> updateDevice(@Field("homeDeviceId") Long homeDeviceId, @Field("roomId") Long room, @Field("deviceNick") String deviceNick);

    /**
     * 设备查询
     *
     * @return
     */
    @GET(SERVICE_COMMON + "/HomeDevice/find/{curPage}/{pageSize}")
    Observable<ResponseData<List<DeviceVO>>> findDevice(@Path("curPage") Integer curPage, @Path("pageSize") Integer pageSize, @Query("status") String status, @Query("deviceType")
            String deviceType, @Query("homeId") Long homeId, @Query("roomId") Long roomId, @Query("ignoreRoomId") Long ignoreRoomId);

    /**
     * 设备查询
     *
     * @return
     */
    @GET(SERVICE_COMMON + "/HomeDevice/find/{curPage}/{pageSize}")
    Observable<ResponseData<List<DeviceVO>>> findDevice(@Path("curPage") Integer curPage, @Path("pageSize") Integer pageSize, @Query("parentId") Long parentId, @Query("status") String status, @Query("deviceType")
            String deviceType, @Query("homeId") Long homeId, @Query("roomId") Long roomId, @Query("ignoreRoomId") Long ignoreRoomId);

    /**
     * 查询设备详情
     *
     * @param homeDeviceId
     * @return
     */
    @GET(SERVICE_COMMON + "/HomeDevice/find/detail/{homeDeviceId}")
    Observable<ResponseData<DeviceVO>> getDeviceDetail(@Path("homeDeviceId") Long homeDeviceId);

    /**
     * 查询当前用户设备总数
     *
     * @return
     */
    @GET(SERVICE_COMMON + "/HomeDevice/findUserDeviceTotalCount")
    Observable<ResponseData<Integer>> getDeviceCount();


    /**
     * 查询安卓的APP版本
     *
     * @param os
     * @return
     */
    @GET(SERVICE_COMMON + "/Version/find")
    Observable<ResponseData<VersionBean>> getVersion(@Query("os") String os, @Query("versionCode") Integer versionCode);

    /**
     * 固件升级
     *
     * @param newSdkVersion
     * @return
     */
    @POST(SERVICE_COMMON + "/HomeDevice/firmwareUpgrade")
    Observable<ResponseData> firmwareUpgrade(@Query("newSdkVersion") String newSdkVersion, @Query("deviceId") String deviceId);

    /*********************************************场景管理***********************************************/
    /**
     * 场景列表
     *
     * @param homeId
     * @param sceneType
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET(SERVICE_COMMON + "/Scene/find/{homeId}/{sceneType}/{curPage}/{pageSize}")
    Observable<ResponseData<List<SceneListBean>>> getSceneList(@Path("homeId") Long homeId, @Path("sceneType") Integer sceneType, @Path("curPage") Integer curPage, @Path("pageSize")
            Integer pageSize);

    /**
     * 场景列表
     *
     * @param homeId
     * @param sceneType
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET(SERVICE_COMMON + "/Scene/find/{homeId}/{sceneType}/{curPage}/{pageSize}")
    Observable<ResponseData<List<SceneListBean>>> getScenesSceneList(@Path("homeId") Long homeId,
                                                                     @Path("sceneType") Integer sceneType,
                                                                     @Path("curPage") Integer curPage,
                                                                     @Path("pageSize") Integer pageSize,
                                                                     @Query("deviceId") String deviceId);

    /**
     * 房间首页场景列表
     *
     * @param homeId         家庭id
     * @param sceneType      场景类型
     * @param curPage        页数
     * @param pageSize       返回数
     * @param displayStatus  是否显示在首页区域
     * @return               场景列表
     */
    @GET(SERVICE_COMMON + "/Scene/find/{homeId}/{sceneType}/{curPage}/{pageSize}")
    Observable<ResponseData<List<SceneListBean>>> getMainSceneList(@Path("homeId") Long homeId,
                                                                   @Path("sceneType") Integer sceneType,
                                                                   @Path("curPage") Integer curPage,
                                                                   @Path("pageSize") Integer pageSize,
                                                                   @Query("displayStatus") String displayStatus);

    /**
     * 场景详情
     *
     * @param sceneId
     * @return
     */
    @GET(SERVICE_COMMON + "/Scene/find/{sceneId}")
    Observable<ResponseData<SceneListBean>> getSceneDetail(@Path("sceneId") Long sceneId);

    /**
     * 创建场景
     *
     * @param bean SceneListBean对象
     * @return
     */
    @POST(SERVICE_COMMON + "/Scene/create")
    Observable<ResponseData> createScene(@Body SceneListBean bean);

    /**
     * 更新场景
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/Scene/update")
    Observable<ResponseData> updateScene(@Field("sceneId") Long sceneId,
                                         @Field("sceneName") String sceneName,
                                         @Field("iconPath") String iconPath,
                                         @Field("sceneStatus") String sceneStatus,
                                         @Field("displayStatus")String displayStatus);

    /**
     * 更改场景状态
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneConditionType/update")
    Observable<ResponseData> controlSMRules(@Field("sceneConditionTypeId") String sceneConditionTypeId,
                                            @Field("sceneId") String sceneId,
                                            @Field("choose") Integer choose);

    /**
     * 删除场景
     *
     * @param sceneId
     * @return
     */
    @DELETE(SERVICE_COMMON + "/Scene/delete/{sceneId}")
    Observable<ResponseData> deleteScene(@Path("sceneId") Long sceneId);

    /**
     * 执行场景
     *
     * @param sceneId
     * @return
     */
    @POST(SERVICE_COMMON + "/Scene/start/{sceneId}")
    Observable<ResponseData> executeScene(@Path("sceneId") Long sceneId);

    /**
     * 场景排序
     *
     * @param sceneIds 传入IDS集合，如果缺少或多余则失败
     * @return
     */
    @POST(SERVICE_COMMON + "/Scene/updateSceneListSort")
    Observable<ResponseData> sortScene(@Body List<String> sceneIds);

    /**
     * 新增条件-时间条件
     *
     * @return
     */
    @POST(SERVICE_COMMON + "/SceneCondition/create")
    Observable<ResponseData<List<SceneListBean>>> createSceneCondition(@Body SceneListBean.SceneConditionInfosBean bean);

    /**
     * 更新条件-时间条件
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneCondition/update")
    Observable<ResponseData<List<SceneListBean>>> updateSceneCondition(@Field("sceneConditionId") Long sceneConditionId, @Field("property") String property, @Field("value") String value);

    /**
     * 删除
     *
     * @param sceneId   场景id
     * @param deviceId
     * @return
     */
    @DELETE(SERVICE_COMMON + "/SceneCondition/delete/{sceneId}/{deviceId}")
    Observable<ResponseData<List<SceneListBean>>> deleteSceneCondition(@Path("sceneId") Long sceneId, @Path("deviceId") Long deviceId);

    /**
     * 修改条件-设备条件
     * operator属性 0、1、2、3、4
     * 0:大于，1:小于，2:等于，3:大于等于，4：小于等于
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneCondition/update")
    Observable<ResponseData<List<SceneListBean>>> updateSceneConditionMore(@Field("sceneConditionId") Long sceneConditionId,
                                                @Field("property") String property,
                                                @Field("value") String value, @Field("operator") String Operator);

    /*********************************************定时相关***********************************************/

    /**
     * 新增定时
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneSchedule/create")
    Observable<ResponseData<List<SceneListBean>>> createSceneSchedule(@Field("scneId") Long sceneId,
                                                                      @Field("scheOpTime") String scheOpTime, @Field("scheFavWeekday") String scheFavWeekday, @Field("scheRepeat") Integer scheRepeat);

    /**
     * 修改定时
     *
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneSchedule/update")
    Observable<ResponseData<List<SceneListBean>>> updateSceneSchedule(@Field("scheduleId") Long scheduleId,
                                                                      @Field("scheOpTime") String scheOpTime, @Field("scheFavWeekday") String scheFavWeekday, @Field("scheRepeat") Integer scheRepeat);

    /**
     * 删除定时
     *
     * @return
     */
    @DELETE(SERVICE_COMMON + "/SceneSchedule/delete/{scheduleId}")
    Observable<ResponseData<List<SceneListBean>>> deleteSceneSchedule(@Path("scheduleId") Long scheduleId);

    /**
     * 控制场景生效时间
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneConditionTime/update")
    Observable<ResponseData> controlSceneEffectiveTime(@Field("sceneConditionTimeId") String sceneConditionTimeId,
                                                       @Field("sceneId") String sceneId,
                                                       @Field("startTime") String startTime,
                                                       @Field("endTime") String endTime,
                                                       @Field("favWeekday") String favWeekday);

    /*********************************************延时相关***********************************************/

    /**
     * 新增【延时】或拖动端
     */
    @POST(SERVICE_COMMON + "/SceneTask/create")
    Observable<ResponseData<List<SceneListBean>>> createSceneTaskDevice(@Body SceneListBean.SceneTaskDeavicesBean sceneBean);

    /**
     * 添加单拖动端
     */
    @POST(SERVICE_COMMON + "/SceneTask/create")
    Observable<ResponseData<List<SceneListBean>>> createSceneTaskDevice(@Body SceneListBean.SceneTaskSecensBean secenesBean);

    /**
     * 修改【延时】或拖动端
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON + "/SceneTask/update")
    Observable<ResponseData<List<SceneListBean>>> updateSceneTaskDevice(@Field("taskId") Long taskId, @Field("property") String property, @Field("value") String value);


    /**
     * 删除延时
     */
    @DELETE(SERVICE_COMMON + "/SceneTask/delete/{taskId}")
    Observable<ResponseData<List<SceneListBean>>> deleteSceneTimeDelay(@Path("taskId") String taskId);

    /**
     * 删除拖动端
     */
    @DELETE(SERVICE_COMMON + "/SceneTask/delete/{sceneId}/{taskTargeId}")
    Observable<ResponseData<List<SceneListBean>>> deleteSceneTaskDevice(@Path("sceneId") Long sceneId, @Path("taskTargeId") Long taskTargeId);

    /**
     * 服务器绑定所属区域
     * @param adcode 在获取 区域父级 时为0 子级则为父级区域码
     * @param subdistrict 0则不返回下级行政区，1则返回下一级行政区
     * @param level 取值为country，province，city，district，street
     * country：国家
     province：行政省份
     city：市/行政地级市
     district：区/县/县级市
     street：街道
     * @return
     */
    @GET(SERVICE_COMMON+"/AmapService/geography")
    Observable<ResponseData<RegionBean>> getRegion(@Query("adcode") String adcode,
                                                   @Query("subdistrict")Integer subdistrict,
                                                   @Query("level")String level);

    /**
     * 获取天气轮播图列表
     */
    @GET(SERVICE_COMMON + "/Img/findByImgInfo/{imgType}/{curPage}/{pageSize}")
    Observable<ResponseData<List<ImgListBean>>> getImgList(@Path("imgType") Integer imgType,
                                                           @Path("curPage") Integer curPage,
                                                           @Path("pageSize") Integer pageSize);

    /*********************************功率统计相关*******************************************************/

    /***
     * 功耗统计
     * */
    @GET(SERVICE_COMMON + "/HomeDevice/DeviceDataList/electricityStatistics")
    Observable<ResponseData<List<PowerStatisticsBean>>> getPower(@Query("deviceId") String deviceId,
                                                                 @Query("property") String property,
                                                                 @Query("startTime") String startTime,
                                                                 @Query("endTime") String endTime);

    /**
     * 获取微信用户access_token
     *
     * @param appid
     * @param secret
     * @param code
     * @param grant_type
     * @return 进入的相对路径是/sns/oauth2/access_token？
     */
    @GET("/sns/oauth2/access_token")
    Observable<WXEnterBean> getWXToken(@Query("appid") String appid,
                                       @Query("secret") String secret,
                                       @Query("code") String code,
                                       @Query("grant_type") String grant_type);


    /**
     * 刷新access_token有效期
     *
     * @return
     */
    @GET("/sns/oauth2/refresh_token?grant_type=refresh_token")
    Observable<WXEnterBean> refreshWXToken(@Query("appid") String appid,
                                           @Query("refresh_token") String refresh_token);

    /**
     * 验证 access token 是否过期
     *
     * @param access_token
     * @param openid
     * @return
     */
    @GET("/sns/auth")
    Observable<WXEnterBean> verifyWXToken(@Query("access_token") String access_token,
                                          @Query("openid") String openid);

    /**
     * 获取用户信息
     *
     * @param access_token
     * @param openid
     * @return
     */
    @GET("/sns/userinfo")
    Observable<WXUserInfo> getWXUser(@Query("access_token") String access_token,
                                     @Query("openid") String openid);


    /**
     * This getWeather overloads the two-argument version below, and Java picks between them by
     * argument count. This one puts adcode into the path and maps the payload to WeatherBean. The
     * other sends adcode and extensions as query values to the bare /AmapService/weather path and
     * maps to MianWeatherBean, so the two parse different response shapes. A null adcode here
     * makes Retrofit throw while building the request. In the other overload, a null adcode is
     * simply left off the query.
     */
    @GET("/app/api/AmapService/weather/{adcode}")
    Observable<ResponseData<WeatherBean>> getWeather(@Path("adcode") String adcode);


    /**
     * 高德地图新天气接口
     * @param adcode
     * @param extensions
     * @return
     */
    @GET("/app/api/AmapService/weather")
    Observable<ResponseData<MianWeatherBean>> getWeather(@Query("adcode") String adcode, @Query("extensions") String extensions);

    /**
     * 获取当前家庭下可绑定的场景开关
     * @param homeId
     * @param parentId
     * @return
     */
    @GET("/app/api/SceneOpen/findByHomeDeivce")
    Observable<ResponseData<List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean>>> findDeviceToParent(@Query("homeId") Long homeId, @Query("parentId") Long parentId);

    /**
     *获取场景开关的绑定设备信息
     * @param deviceId
     * @param endpoint
     * @return
     */
    @GET("/app/api/SceneOpen/findBySceneOpen")
    Observable<ResponseData<SceneListBean>> getSceneSwitchDetail(@Query("deviceId") Long deviceId, @Query("endpoint") String endpoint);

    /**
     * 新修改场景开关接口
     * @param deviceId
     * @param endpoint
     * @return
     */
    @GET("/app/api/SceneSwitch/queryBindList")
    Observable<ResponseData<NewSceneSwitchDeviceBean>> getNewSceneSwitchEndDetail(@Query("homeDeviceId") String deviceId,
                                                                                  @Query("endpoint") String endpoint);

    /**
     * 获取场景设备绑定开关
     * @param sceneDeviceId
     * @param sceneEndpoint
     * @return
     */
    @GET("/app/api/SceneOpen/findBySceneOpen")
    Observable<ResponseData<SceneSwitchDeviceBean>> getSceneSwitchEndDetail(@Query("sceneDeviceId") Long sceneDeviceId,
                                                                            @Query("sceneEndpoint") String sceneEndpoint);
    /**
     * 为场景开关单键绑定场景
     * @param homeDeviceId
     * @param endpoint
     * @param targetHomeDeviceId
     * @param targetEndpoint
     * @param property*
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/SceneSwitch/bind/device")
    Observable<ResponseData> bindOrUnbindSceneDevice(@Field("property") String property,
                                                     @Field("homeDeviceId") String homeDeviceId,
                                                     @Field("endpoint") String endpoint,
                                                     @Field("targetHomeDeviceId") String targetHomeDeviceId,
                                                     @Field("targetEndpoint") String targetEndpoint);

    /**
     * 为场景开关的某个端口绑定场景
     * @param property 必填 单次传入，当scenes存在，则表示绑定，不存在则表示解绑
     * @param homeDeviceId 必填 场景开关的家庭设备
     * @param endpoint 必填 场景开关的端点
     * @param sceneId 必填 待绑定场景ID 比如调此接口传入sceneId，然后通过场景列表根据当前场景开关的ID得到该开关下的绑定的场景ID列表。
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/SceneSwitch/bind/Scene")
    Observable<ResponseData> bindOrUnbindScenesScene(@Field("property") String property,
                                                     @Field("homeDeviceId") String homeDeviceId,
                                                     @Field("endpoint") String endpoint,
                                                     @Field("sceneId") String sceneId);

    /**
     * 获取当前家庭下可绑定的场景开关
     * @param homeId
     * @param parentId
     * @return
     */
    @GET("/app/api/SceneOpen/findByHomeDeivceScene")
    Observable<ResponseData<List<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean>>> findSceneDeviceToParent(@Query("homeId") Long homeId, @Query("parentId") Long parentId);

    /**
     * 创建普通场景绑定场景开关
     * @param sceneOpenTaskInfosBean
     * @return
     */
    @POST("/app/api/SceneOpen/create")
    Observable<ResponseData> createSwitchScene(@Body SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean sceneOpenTaskInfosBean);

    /**
     * 修改普通场景绑定场景开关
     * @param sceneOpenTaskInfosBean
     * @return
     */
    @POST("/app/api/SceneOpen/updateBySceneOpen")
    Observable<ResponseData> updateSwitchScene(@Body SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean sceneOpenTaskInfosBean);

    /**
     * 场景开关绑定执行场景
     * @param homeDeviceId
     * @param endpoint
     * @return
     */
    @POST("/app/api/SceneSwitch/start")
    Observable<ResponseData> executeScene(@Query("homeDeviceId") String homeDeviceId,
                                          @Query("endpoint") String endpoint);


    /**
     * 获取电量数据
     * @return
     */
    @GET("/app/api/HomeDevice/DeviceDataList/electricityStatistics/curdate")
    Observable<ResponseData<ElectricityConsumptionBean>> getNowElectricity(@Query("deviceId") String deviceId,
                                                                           @Query("property") String property);

    /**
     * 获取红外品牌
     * @param brand
     * @return
     */
    @GET("/c2/IRdata/{brand}/brand.json")
    Observable<List<InfraredBrandBean>> getInfraredBrand(@Path("brand") String brand);

    /**
     * 获取智宇配对码
     * @param controlDeviceType
     * @param homeDeviceId
     * @return
     */
    @GET("/app/api/HomeDevice/getControlStudyKeys/{controlDeviceType}/{homeDeviceId}")
    Observable<ResponseData<List<Integer>>> searchInfraredCustomize(@Path("controlDeviceType") String controlDeviceType,
                                                                    @Path("homeDeviceId") String homeDeviceId);

    /**
     * 添加自定义控制设备
     * @param controlDeviceType
     * @param controlDeviceName
     * @param controlDeviceBrand
     * @param homeDeviceId
     * @param deviceId
     * @param version 1表示主

     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/saveControlDevice")
    Observable<ResponseData<DeviceVO.ControlDeviceBean>> saveInfrared(@Field("controlDeviceType") String controlDeviceType,
                                                                      @Field("controlDeviceName") String controlDeviceName,
                                                                      @Field("controlDeviceBrand") String controlDeviceBrand,
                                                                      @Field("homeDeviceId") String homeDeviceId,
                                                                      @Field("deviceId") String deviceId,
                                                                      @Field(("version")) String version);

    /**
     * 获取图片列表
     * @return
     */
    @GET("/app/api/Img/findByImgInfo/{imgType}/{curPage}/{pageSize}")
    Observable<ResponseData<List<ImageBean>>> getNewImgList(@Path("imgType") Integer imgType,
                                                            @Path("curPage") Integer curPage,
                                                            @Path("pageSize") Integer pageSize,
                                                            @Query("version") String version);

    /**
     * 获取消息推送开关状态
     * @return
     */
    @GET("/app/api/UserSettings/find")
    Observable<ResponseData<MessagePushBean>> getMessagePush();

    /**
     * 消息推送设置
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/UserSettings/create")
    Observable<ResponseData> controlMessagePush(@Field("userSettingsId") String userSettingsId, @Field("msgStatus")String msgStatus);

    /**
     * 消息详情
     * @param curPage
     * @param pageSize
     * @param msgMode
     * @return
     */
    @GET("/app/api/Msg/find/{curPage}/{pageSize}")
    Observable<ResponseData<List<MessageData>>> findNoticeMsg(@Path("curPage") Integer curPage,
                                                       @Path("pageSize") Integer pageSize,
                                                       @Query("msgMode") String msgMode);

    /**
     * 消息详情
     * @param curPage
     * @param pageSize
     * @param deviceId
     * @return
     */
    @GET("/app/api/Msg/find/{curPage}/{pageSize}")
    Observable<ResponseData<List<MessageData>>> findMsg(@Path("curPage") Integer curPage,
                                                        @Path("pageSize") Integer pageSize,
                                                        @Query("deviceId") Long deviceId);

    /**
     * 全部清空
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/Msg/update")
    Observable<ResponseData> allClear(@Field("deviceId") Long deviceId);

    /**
     * 消息数据删除
     * @param msgMode
     * @return
     */
    @DELETE("/app/api/Msg/center/v2/{msgMode}")
    Observable<ResponseData> deleteMsgBatch(@Path("msgMode")String msgMode);

    /**
     * 先锋机油灯开关接口
     * @param interfaceType
     * @param dataType
     * @param deviceId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/channel/infineon/control")
    Observable<ResponseData> getRadarLampData(@Field("interfaceType") String interfaceType,
                                              @Field("dataType") String dataType,
                                              @Field("deviceId") String deviceId);
    /**
     * 先锋机油灯亮度接口
     * @param interfaceType
     * @param deviceId
     * @param dataType
     * @param dimming
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/channel/infineon/control/brightness")
    Observable<ResponseData> setRadarLampBrightness(@Field("interfaceType") String interfaceType,
                                                    @Field("deviceId") String deviceId,
                                                    @Field("dataType") String dataType,
                                                    @Field("dimming") String dimming);

    /**
     * 绑定设备房间
     * @param homeDeviceId
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/bindRoom")
    Observable<ResponseData> bindRoom(@Field("homeDeviceId") Long homeDeviceId,
                                      @Field("roomId")Long roomId);
    /**
     * 睡眠仪控制命令接口
     * @param deviceType
     * @param deviceId
     * @param leftRight
     * @param apiKey
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_MQTT_SLEEP+"/pelrerex/control")
    Observable<ResponseData> controlSleepDevice(
        @Field("deviceType") String deviceType,
        @Field("deviceId") String deviceId,
        @Field("leftRight") String leftRight,
        @Field("apiKey") String apiKey);

    /**
     * 睡眠仪设备绑定接口
     * @param homeId
     * @param deviceId
     * @param leftRight
     * @param timeZone
     * @param platform
     * @return
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/HomeDevice/bindPelrerexDevice")
    Observable<ResponseData> bindSleepDevice(@Field("homeId") Long homeId,
                                                 @Field("deviceId") String deviceId,
                                                 @Field("leftRight") String leftRight,
                                                 @Field("timeZone") String timeZone,
                                                 @Field("platform") String platform);

    /**
     * 获取背景图
     * @param imgType 0所有类型 1 背景图片(房间或场景) 2天气刷新参考图
     * @return
     */
    @GET("/app/api/Img/select/userImgInfo")
    Observable<ResponseData<BgImgSelectBean>> getSelectBgImg(@Query("imgType") String imgType);

    /**
     * 新增图片
     * @param imgUrl
     * @param imgType 1 背景图片(房间或场景) 2天气刷新参考图
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/Img/create/ImgInfo")
    Observable<ResponseData> addBgImage(@Field("imgUrl") String imgUrl, @Field("imgType") String imgType);

    /**
     * 修改图片
     * @param imgId
     * @param imgUrl
     * @param imgType 1 背景图片(房间或场景) 2天气刷新参考图
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/Img/update/ImgInfo")
    Observable<ResponseData> selectBgImage(@Field("imgId") String imgId,
                                           @Field("imgUrl") String imgUrl,
                                           @Field("imgType") String imgType);

    /**
     * 新增家居时修改红外
     * @param controlDeviceId
     * @param controlDeviceName
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/updateControlDevice")
    Observable<ResponseData<Object>> InfraredReName(@Field("controlDeviceId") String controlDeviceId,
                                            @Field("controlDeviceName") String controlDeviceName);

    /**
     * 修改空调名称
     * @param airId
     * @param airName
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/updateAirDevice")
    Observable<ResponseData> modifyAirName(@Field("airId") String airId,
                                 @Field("airName") String airName);
    /**
     * 新增红外
     * @param controlDeviceId
     * @param studyKeyName
     * @param studyKeyCode
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/saveControlDeviceStudy")
    Observable<ResponseData<DeviceVO.ControlDeviceBean.StudyKeyBean>> saveInfraredStudy(@Field("controlDeviceId") String controlDeviceId,
                                          @Field("studyKeyName") String studyKeyName,
                                          @Field("studyKeyCode") String studyKeyCode);

    /**
     * 删除红外控制自定义键
     * @param studyKeyId
     * @return
     */
    @DELETE("/app/api/HomeDevice/delete/ControlDeviceStudy/{studyKeyId}")
    Observable<ResponseData> deleteInfraredStudy(@Path("studyKeyId") String studyKeyId);

    /**
     * 删除红外
     * @param controlDeviceId
     * @return
     */
    @DELETE("/app/api/HomeDevice/delete/ControlDevice/{controlDeviceId}")
    Observable<ResponseData> deleteInfrared(@Path("controlDeviceId") String controlDeviceId);

    /**
     * 修改端点名称
     * @param deviceEndpointId
     * @param endpointName
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/updateHomeDeviceEndpoint")
    Observable<ResponseData> modifyEndpointName(@Field("deviceEndpointId") String deviceEndpointId,
                                                @Field("endpointName") String endpointName);

    /**
     * 修改端点图标
     * @param deviceEndpointId
     * @param iconPath
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/updateHomeDeviceEndpoint")
    Observable<ResponseData> modifyEndpointIcon(@Field("deviceEndpointId") String deviceEndpointId,
                                                @Field("iconPath") String iconPath);

    /**
     * 修改设备房间
     * @param homeDeviceId
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/api/HomeDevice/updateDeviceNick")
    Observable<ResponseData> removeDeviceToRoom(@Field("homeDeviceId") Long homeDeviceId,
                                                @Field("roomId") String roomId);


    /**
     * 微信快捷登录 thirdparty 0:微信 1：QQ
     * @param user
     * @return
     */
    @POST(SERVICE_COMMON_SECURITY + "/Thirdparty/Login")
    Observable<ResponseData<LoginUserData>> thirdEnter(@Body User user);

    /**
     * 创建第三方用户信息
     * @param user
     * @return
     */
    @POST(SERVICE_COMMON_SECURITY + "/Thirdparty/Register")
    Observable<ResponseData<LoginUserData>> thirdRegister(@Body User user);
}
