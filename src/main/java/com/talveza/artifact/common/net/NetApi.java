/*
 * Declares the server's form-encoded POST endpoints for Retrofit, and NetWorks.api() creates the
 * implementation. Each method returns a cold Observable that sends its request only when
 * subscribed, and again on each new subscription. Paths are relative and resolve against the base
 * URL. Gson parses the body into the declared model, and a non-2xx status reaches onError as an
 * HttpException.
 */
package com.talveza.artifact.common.net;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeCardViewModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.model.WelcomeModel;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mine.model.AddressListModel;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.InvitationListModel;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.model.OilOrderListModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's endpoints: each POSTs its form map to {@code app/<method name>}.
 */
interface NetApi {
    @FormUrlEncoded @POST("app/getHomeBanner") Observable<HomeBannerModel> getHomeBanner(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getHomeLoop") Observable<HomeLoopModel> getHomeLoop(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getHomeAppPopImg") Observable<HomeAppPop> getHomeAppPopImg(@FieldMap Map<String, String> map);
    /**
     * Parses into the same HomeModel as getRechargeList.
     */
    @FormUrlEncoded @POST("app/getHomeNewRecharge") Observable<HomeModel> getHomeNewRecharge(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getHomeNewCardView") Observable<HomeCardViewModel> getHomeNewCardView(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallList") Observable<MallModel> getMallList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMine") Observable<MineModel> getMine(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getRechargeList") Observable<HomeModel> getRechargeList(@FieldMap Map<String, String> map);
    /**
     * getRecharge, getRechargePackage and getRechargeOrderInfo all parse into RechargeOrderModel.
     */
    @FormUrlEncoded @POST("app/getRecharge") Observable<RechargeOrderModel> getRecharge(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getRechargePackage") Observable<RechargeOrderModel> getRechargePackage(@FieldMap Map<String, String> map);
    /**
     * Shares CouponsListModel with getCouponsList.
     */
    @FormUrlEncoded @POST("app/getUseCoupons") Observable<CouponsListModel> getUseCoupons(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getOilPlanTime") Observable<DialogOilPlanTime> getOilPlanTime(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallOneAddress") Observable<MallOneAddress> getMallOneAddress(@FieldMap Map<String, String> map);
    /**
     * getMallOrder and getMallOilOrder both return MallOrderModel and differ only in path.
     */
    @FormUrlEncoded @POST("app/getMallOrder") Observable<MallOrderModel> getMallOrder(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallOilOrder") Observable<MallOrderModel> getMallOilOrder(@FieldMap Map<String, String> map);
    /**
     * Shares MallOrderCheckStandModel with getMallOrderDetails.
     */
    @FormUrlEncoded @POST("app/getLookMallOrder") Observable<MallOrderCheckStandModel> getLookMallOrder(@FieldMap Map<String, String> map);
    /**
     * GarleVelPayModel is returned by this endpoint alone.
     */
    @FormUrlEncoded @POST("app/getPayMallOrder") Observable<GarleVelPayModel> getPayMallOrder(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getRechargeZFBPay") Observable<ZFBPayModel> getRechargeZFBPay(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getRechargeWXPay") Observable<WXPayModel> getRechargeWXPay(@FieldMap Map<String, String> map);
    /**
     * Parsed as WXPayModel, like getRechargeWXPay.
     */
    @FormUrlEncoded @POST("app/getPointPay") Observable<WXPayModel> getPointPay(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMineInfo") Observable<MineInfoModel> getMineInfo(@FieldMap Map<String, String> map);
    /**
     * goLogin and register both parse into LoginModel.
     */
    @FormUrlEncoded @POST("app/goLogin") Observable<LoginModel> goLogin(@FieldMap Map<String, String> map);
    /**
     * Endpoints typed BaseModel give the caller only BaseModel's fields; Gson's reflective parsing
     * skips any other fields in the body.
     */
    @FormUrlEncoded @POST("app/sendCode") Observable<BaseModel> sendCode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/checkPhoneCode") Observable<BaseModel> checkPhoneCode(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/register") Observable<LoginModel> register(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/checkPhone") Observable<BaseModel> checkPhone(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/setLoginPwd") Observable<BaseModel> setLoginPwd(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getWelcomeOpenImg") Observable<WelcomeModel> getWelcomeOpenImg(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getAppVersion") Observable<AppSettingModel> getAppVersion(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/addOilCard") Observable<BaseModel> addOilCard(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getAddressList") Observable<AddressListModel> getAddressList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/addAddress") Observable<BaseModel> addAddress(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/modifyAddress") Observable<BaseModel> modifyAddress(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/deleteAddress") Observable<BaseModel> deleteAddress(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getInvitationList") Observable<InvitationListModel> getInvitationList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getIntegralUsage") Observable<MineIntegralModel> getIntegralUsage(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getNewMessage") Observable<MessageNewModel> getNewMessage(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallDetails") Observable<MallDetailsModel> getMallDetails(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getCouponsList") Observable<CouponsListModel> getCouponsList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getOilOrderList") Observable<OilOrderListModel> getOilOrderList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallOrderList") Observable<MallOrderListModel> getMallOrderList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getMallOrderDetails") Observable<MallOrderCheckStandModel> getMallOrderDetails(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("app/getRechargeOrderInfo") Observable<RechargeOrderModel> getRechargeOrderInfo(@FieldMap Map<String, String> map);
    /**
     * The last endpoint that has a BaseModel reply.
     */
    @FormUrlEncoded @POST("app/suggest") Observable<BaseModel> suggest(@FieldMap Map<String, String> map);
}
