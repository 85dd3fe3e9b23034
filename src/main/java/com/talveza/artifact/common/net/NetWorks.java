/*
 * Sends each app request through one shared instance. A wrapper gets the current NetApi from api()
 * and calls the matching endpoint. subscribe() then runs the call on RxJava's io scheduler and
 * delivers the model or error to the caller's MyObserver on the Android main thread. api()
 * rebuilds the Retrofit proxy whenever ServiceConfig's root URL changes, so every wrapper goes
 * through it instead of holding a NetApi of its own.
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

import android.content.Context;

import com.talveza.artifact.common.ServiceConfig;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests to its server: each method POSTs the map form-encoded to
 * {@code ServiceConfig.getRootUrl() + "/app/<method name>"} and hands the parsed model to the
 * observer on the main thread.
 */
public class NetWorks {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final NetWorks INSTANCE = new NetWorks();
    /**
     * Every Retrofit built in api() reuses this one OkHttpClient, so a root change keeps the same
     * connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * The root the current api was built for. It starts null, and root.equals(null) is false, so
     * the first api() call always builds.
     */
    private String apiRoot;
    /**
     * Read and written only inside the synchronized api(), together with apiRoot, so the two
     * always match.
     */
    private NetApi api;

    public static NetWorks getInstance() {
        return INSTANCE;
    }

    /** The endpoints at the current root address (tests change it). */
    private synchronized NetApi api() {
        // Read on every request, so a root changed elsewhere applies from the next call on; a
        // request already built keeps its old proxy.
        String root = ServiceConfig.getRootUrl();
        // Example: with apiRoot X and root still X, the cached proxy is returned. Once root
        // becomes Y, a new Retrofit is built and later calls go to Y.
        if (!root.equals(apiRoot)) {
            // Retrofit needs a base URL ending in "/". Appending it keeps a root with a path such
            // as .../v1 intact, so app/goLogin resolves to .../v1/app/goLogin.
            api = new Retrofit.Builder().baseUrl(root + "/").client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(NetApi.class);
            // Recorded only after build() returns. If Retrofit throws on a malformed root, apiRoot
            // is left unchanged, so the next call tries the build again.
            apiRoot = root;
        }
        return api;
    }

    /**
     * subscribeOn moves the HTTP call onto the io pool. observeOn delivers onNext, onError and
     * onComplete on the main thread, so observers may touch views. Subscribing here starts the
     * request at once.
     */
    private static <M> void subscribe(Observable<M> request, MyObserver<M> observer) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Each wrapper calls api() before building its request, so it uses the root current at call
     * time, and the map becomes the form body as given.
     */
    public void getHomeBanner(Context context, Map<String, String> map, MyObserver<HomeBannerModel> observer) {
        subscribe(api().getHomeBanner(map), observer);
    }

    public void getHomeLoop(Context context, Map<String, String> map, MyObserver<HomeLoopModel> observer) {
        subscribe(api().getHomeLoop(map), observer);
    }

    public void getHomeAppPopImg(Context context, Map<String, String> map, MyObserver<HomeAppPop> observer) {
        subscribe(api().getHomeAppPopImg(map), observer);
    }

    public void getHomeNewRecharge(Context context, Map<String, String> map, MyObserver<HomeModel> observer) {
        subscribe(api().getHomeNewRecharge(map), observer);
    }

    public void getHomeNewCardView(Context context, Map<String, String> map, MyObserver<HomeCardViewModel> observer) {
        subscribe(api().getHomeNewCardView(map), observer);
    }

    public void getMallList(Context context, Map<String, String> map, MyObserver<MallModel> observer) {
        subscribe(api().getMallList(map), observer);
    }

    public void getMine(Context context, Map<String, String> map, MyObserver<MineModel> observer) {
        subscribe(api().getMine(map), observer);
    }

    /**
     * Delivers HomeModel, like getHomeNewRecharge, so the same observer type fits both.
     */
    public void getRechargeList(Context context, Map<String, String> map, MyObserver<HomeModel> observer) {
        subscribe(api().getRechargeList(map), observer);
    }

    /**
     * getRecharge, getRechargePackage and getRechargeOrderInfo all hand the observer a
     * RechargeOrderModel.
     */
    public void getRecharge(Context context, Map<String, String> map, MyObserver<RechargeOrderModel> observer) {
        subscribe(api().getRecharge(map), observer);
    }

    public void getRechargePackage(Context context, Map<String, String> map, MyObserver<RechargeOrderModel> observer) {
        subscribe(api().getRechargePackage(map), observer);
    }

    public void getUseCoupons(Context context, Map<String, String> map, MyObserver<CouponsListModel> observer) {
        subscribe(api().getUseCoupons(map), observer);
    }

    public void getOilPlanTime(Context context, Map<String, String> map, MyObserver<DialogOilPlanTime> observer) {
        subscribe(api().getOilPlanTime(map), observer);
    }

    public void getMallOneAddress(Context context, Map<String, String> map, MyObserver<MallOneAddress> observer) {
        subscribe(api().getMallOneAddress(map), observer);
    }

    /**
     * getMallOrder and getMallOilOrder share MallOrderModel; only the endpoint path differs.
     */
    public void getMallOrder(Context context, Map<String, String> map, MyObserver<MallOrderModel> observer) {
        subscribe(api().getMallOrder(map), observer);
    }

    public void getMallOilOrder(Context context, Map<String, String> map, MyObserver<MallOrderModel> observer) {
        subscribe(api().getMallOilOrder(map), observer);
    }

    public void getLookMallOrder(Context context, Map<String, String> map, MyObserver<MallOrderCheckStandModel> observer) {
        subscribe(api().getLookMallOrder(map), observer);
    }

    /**
     * The only wrapper that delivers GarleVelPayModel.
     */
    public void getPayMallOrder(Context context, Map<String, String> map, MyObserver<GarleVelPayModel> observer) {
        subscribe(api().getPayMallOrder(map), observer);
    }

    /**
     * The only wrapper that delivers ZFBPayModel.
     */
    public void getRechargeZFBPay(Context context, Map<String, String> map, MyObserver<ZFBPayModel> observer) {
        subscribe(api().getRechargeZFBPay(map), observer);
    }

    public void getRechargeWXPay(Context context, Map<String, String> map, MyObserver<WXPayModel> observer) {
        subscribe(api().getRechargeWXPay(map), observer);
    }

    /**
     * Delivers WXPayModel, the same type as getRechargeWXPay.
     */
    public void getPointPay(Context context, Map<String, String> map, MyObserver<WXPayModel> observer) {
        subscribe(api().getPointPay(map), observer);
    }

    public void getMineInfo(Context context, Map<String, String> map, MyObserver<MineInfoModel> observer) {
        subscribe(api().getMineInfo(map), observer);
    }

    /**
     * goLogin and register both deliver LoginModel.
     */
    public void goLogin(Context context, Map<String, String> map, MyObserver<LoginModel> observer) {
        subscribe(api().goLogin(map), observer);
    }

    /**
     * The BaseModel wrappers hand the observer only the base model's fields: sendCode,
     * checkPhoneCode, checkPhone, setLoginPwd, addOilCard, the three address edits and suggest.
     */
    public void sendCode(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().sendCode(map), observer);
    }

    public void checkPhoneCode(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().checkPhoneCode(map), observer);
    }

    public void register(Context context, Map<String, String> map, MyObserver<LoginModel> observer) {
        subscribe(api().register(map), observer);
    }

    public void checkPhone(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().checkPhone(map), observer);
    }

    public void setLoginPwd(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().setLoginPwd(map), observer);
    }

    public void getWelcomeOpenImg(Context context, Map<String, String> map, MyObserver<WelcomeModel> observer) {
        subscribe(api().getWelcomeOpenImg(map), observer);
    }

    public void getAppVersion(Context context, Map<String, String> map, MyObserver<AppSettingModel> observer) {
        subscribe(api().getAppVersion(map), observer);
    }

    public void addOilCard(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().addOilCard(map), observer);
    }

    public void getAddressList(Context context, Map<String, String> map, MyObserver<AddressListModel> observer) {
        subscribe(api().getAddressList(map), observer);
    }

    public void addAddress(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().addAddress(map), observer);
    }

    public void modifyAddress(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().modifyAddress(map), observer);
    }

    public void deleteAddress(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().deleteAddress(map), observer);
    }

    public void getInvitationList(Context context, Map<String, String> map, MyObserver<InvitationListModel> observer) {
        subscribe(api().getInvitationList(map), observer);
    }

    public void getIntegralUsage(Context context, Map<String, String> map, MyObserver<MineIntegralModel> observer) {
        subscribe(api().getIntegralUsage(map), observer);
    }

    public void getNewMessage(Context context, Map<String, String> map, MyObserver<MessageNewModel> observer) {
        subscribe(api().getNewMessage(map), observer);
    }

    public void getMallDetails(Context context, Map<String, String> map, MyObserver<MallDetailsModel> observer) {
        subscribe(api().getMallDetails(map), observer);
    }

    public void getCouponsList(Context context, Map<String, String> map, MyObserver<CouponsListModel> observer) {
        subscribe(api().getCouponsList(map), observer);
    }

    public void getOilOrderList(Context context, Map<String, String> map, MyObserver<OilOrderListModel> observer) {
        subscribe(api().getOilOrderList(map), observer);
    }

    public void getMallOrderList(Context context, Map<String, String> map, MyObserver<MallOrderListModel> observer) {
        subscribe(api().getMallOrderList(map), observer);
    }

    /**
     * Shares MallOrderCheckStandModel with getLookMallOrder.
     */
    public void getMallOrderDetails(Context context, Map<String, String> map, MyObserver<MallOrderCheckStandModel> observer) {
        subscribe(api().getMallOrderDetails(map), observer);
    }

    public void getRechargeOrderInfo(Context context, Map<String, String> map, MyObserver<RechargeOrderModel> observer) {
        subscribe(api().getRechargeOrderInfo(map), observer);
    }

    public void suggest(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {
        subscribe(api().suggest(map), observer);
    }
}
