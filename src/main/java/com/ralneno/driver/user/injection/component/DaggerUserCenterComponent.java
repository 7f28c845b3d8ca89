/*
 * Builds and injects the object graph for the user-center screens: each public inject call takes
 * an activity, builds a presenter for it and stores that presenter through the activity base
 * class's members injector. Presenters are filled in two stages. First the BasePresenter fields
 * get the lifecycle provider and context from the enclosing ActivityComponent, then the
 * screen-specific fields get services. Each service comes from a module provider method that
 * receives an implementation, and each implementation gets a newly constructed repository. Nothing
 * is cached: every get method builds a fresh object, so injections share only the module instances
 * and the ActivityComponent held in final fields. Instances come only from Builder.build, which
 * requires an ActivityComponent and creates any module that was not supplied.
 */
package com.ralneno.driver.user.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity_MembersInjector;
import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.data.repository.CarTypeRepository;
import com.ralneno.driver.provider.data.repository.GoodsTypeRepository;
import com.ralneno.driver.provider.data.repository.SendMessageRepository;
import com.ralneno.driver.provider.data.repository.ShareRepository;
import com.ralneno.driver.provider.data.repository.UploadImageRepository;
import com.ralneno.driver.provider.injection.module.AddressModule;
import com.ralneno.driver.provider.injection.module.AddressModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.AuditModule;
import com.ralneno.driver.provider.injection.module.CartTypeModule;
import com.ralneno.driver.provider.injection.module.CartTypeModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule;
import com.ralneno.driver.provider.injection.module.GoodsTypeModule_ProvidesGoodsTypeServiceFactory;
import com.ralneno.driver.provider.injection.module.SendMessageModule;
import com.ralneno.driver.provider.injection.module.SendMessageModule_ProvidesSendMessageServiceFactory;
import com.ralneno.driver.provider.injection.module.ShareModule;
import com.ralneno.driver.provider.injection.module.ShareModule_ProvidesShareServiceFactory;
import com.ralneno.driver.provider.injection.module.UploadModule;
import com.ralneno.driver.provider.injection.module.UploadModule_ProvidesAuditServiceFactory;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.CarTypeService;
import com.ralneno.driver.provider.service.GoodsTypeService;
import com.ralneno.driver.provider.service.SendMessageService;
import com.ralneno.driver.provider.service.ShareService;
import com.ralneno.driver.provider.service.UploadService;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.CartTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.GoodsTypeServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.SendMessageServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.ShareServiceImpl;
import com.ralneno.driver.provider.service.impl.ShareServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.ShareServiceImpl_MembersInjector;
import com.ralneno.driver.provider.service.impl.UploadServiceImpl;
import com.ralneno.driver.provider.service.impl.UploadServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.UploadServiceImpl_MembersInjector;
import com.ralneno.driver.user.data.repository.UserCenterRepository;
import com.ralneno.driver.user.injection.module.UserCenterModule;
import com.ralneno.driver.user.injection.module.UserCenterModule_ProvidesUserCenterServiceFactory;
import com.ralneno.driver.user.presenter.center.AddAccountPresenter;
import com.ralneno.driver.user.presenter.center.AddAccountPresenter_Factory;
import com.ralneno.driver.user.presenter.center.AddAccountPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.CartDetailPresenter;
import com.ralneno.driver.user.presenter.center.CartDetailPresenter_Factory;
import com.ralneno.driver.user.presenter.center.CartDetailPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.CartListPresenter;
import com.ralneno.driver.user.presenter.center.CartListPresenter_Factory;
import com.ralneno.driver.user.presenter.center.CartListPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.DelegatePresenter;
import com.ralneno.driver.user.presenter.center.DelegatePresenter_Factory;
import com.ralneno.driver.user.presenter.center.DelegatePresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.DriverDetailPresenter;
import com.ralneno.driver.user.presenter.center.DriverDetailPresenter_Factory;
import com.ralneno.driver.user.presenter.center.DriverDetailPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.DriverPresenter;
import com.ralneno.driver.user.presenter.center.DriverPresenter_Factory;
import com.ralneno.driver.user.presenter.center.DriverPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.FeedbackPresenter;
import com.ralneno.driver.user.presenter.center.FeedbackPresenter_Factory;
import com.ralneno.driver.user.presenter.center.FeedbackPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.GoodsCollectionPresenter;
import com.ralneno.driver.user.presenter.center.GoodsCollectionPresenter_Factory;
import com.ralneno.driver.user.presenter.center.GoodsCollectionPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.InputDriverPresenter;
import com.ralneno.driver.user.presenter.center.InputDriverPresenter_Factory;
import com.ralneno.driver.user.presenter.center.InputDriverPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.InvitePresenter;
import com.ralneno.driver.user.presenter.center.InvitePresenter_Factory;
import com.ralneno.driver.user.presenter.center.InvitePresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.PublishCartListPresenter;
import com.ralneno.driver.user.presenter.center.PublishCartListPresenter_Factory;
import com.ralneno.driver.user.presenter.center.PublishCartListPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.PublishCartPresenter;
import com.ralneno.driver.user.presenter.center.PublishCartPresenter_Factory;
import com.ralneno.driver.user.presenter.center.PublishCartPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.SelectCartPresenter;
import com.ralneno.driver.user.presenter.center.SelectCartPresenter_Factory;
import com.ralneno.driver.user.presenter.center.SelectCartPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.SettingInfoPresenter;
import com.ralneno.driver.user.presenter.center.SettingInfoPresenter_Factory;
import com.ralneno.driver.user.presenter.center.SettingInfoPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.SourcePresenter;
import com.ralneno.driver.user.presenter.center.SourcePresenter_Factory;
import com.ralneno.driver.user.presenter.center.SourcePresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.SubLinesPresenter;
import com.ralneno.driver.user.presenter.center.SubLinesPresenter_Factory;
import com.ralneno.driver.user.presenter.center.SubLinesPresenter_MembersInjector;
import com.ralneno.driver.user.presenter.center.UpdatePassPresenter;
import com.ralneno.driver.user.presenter.center.UpdatePassPresenter_Factory;
import com.ralneno.driver.user.presenter.center.UpdatePassPresenter_MembersInjector;
import com.ralneno.driver.user.service.UserCenterService;
import com.ralneno.driver.user.service.impl.UserCenterServiceImpl;
import com.ralneno.driver.user.service.impl.UserCenterServiceImpl_Factory;
import com.ralneno.driver.user.service.impl.UserCenterServiceImpl_MembersInjector;
import com.ralneno.driver.user.ui.activity.center.UserInfoSettingActivity;
import com.ralneno.driver.user.ui.activity.center.banner.ActivityBannerActivity;
import com.ralneno.driver.user.ui.activity.center.car.CarDetailActivity;
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity;
import com.ralneno.driver.user.ui.activity.center.collection.GoodsCollectionActivity;
import com.ralneno.driver.user.ui.activity.center.delegation.DelegateActivity;
import com.ralneno.driver.user.ui.activity.center.driver.DriverDetailActivity;
import com.ralneno.driver.user.ui.activity.center.driver.DriverListActivity;
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarActivity;
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarPresenter;
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarPresenter_Factory;
import com.ralneno.driver.user.ui.activity.center.editcar.EditCarPresenter_MembersInjector;
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCarListActivity;
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCartActivity;
import com.ralneno.driver.user.ui.activity.center.publishcar.select.InputDriverActivity;
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectCartActivity;
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectDriverActivity;
import com.ralneno.driver.user.ui.activity.center.publishcar.select.SelectSecondDriverActivity;
import com.ralneno.driver.user.ui.activity.center.setting.AddAccountActivity;
import com.ralneno.driver.user.ui.activity.center.setting.FeedBackActivity;
import com.ralneno.driver.user.ui.activity.center.setting.UpdatePassActivity;
import com.ralneno.driver.user.ui.activity.center.shared.SharedActivity;
import com.ralneno.driver.user.ui.activity.center.sources.SourcesActivity;
import com.ralneno.driver.user.ui.activity.center.sub.SubLinesActivity;

import dagger.internal.Preconditions;

/**
 * Implements UserCenterComponent with one inject override per activity type. All object
 * construction happens in the private get and inject helpers below, and none of them keep a
 * reference to what they build.
 */
public final class DaggerUserCenterComponent implements UserCenterComponent {
    /**
     * Module whose provider method turns a UserCenterServiceImpl into the UserCenterService;
     * nearly every presenter reaches it through getUserCenterService.
     */
    private final UserCenterModule userCenterModule;

    /**
     * Module read only by getCarTypeService, whose result only CartDetailPresenter receives.
     */
    private final CartTypeModule cartTypeModule;

    /**
     * Module read only by getUploadService, whose result goes to the car-detail and driver-detail
     * presenters.
     */
    private final UploadModule uploadModule;

    /**
     * Module read only by getAddressService, whose result goes to the publish-cart, delegate and
     * edit-car presenters.
     */
    private final AddressModule addressModule;

    /**
     * Module read only by getShareService, whose result goes only to InvitePresenter.
     */
    private final ShareModule shareModule;

    /**
     * Module read only by getSendMessageService, whose result goes only to UpdatePassPresenter.
     */
    private final SendMessageModule sendMessageModule;

    /**
     * Module read only by getGoodsTypeService, whose result goes only to DelegatePresenter.
     */
    private final GoodsTypeModule goodsTypeModule;

    /**
     * Parent component that supplies every presenter's lifecycle provider and context. Its two
     * methods are called again on each presenter injection rather than read once at construction,
     * so whatever they return at that moment is what the presenter gets.
     */
    private final ActivityComponent activityComponent;

    /**
     * Private so that instances come only from Builder.build, which has already replaced every
     * missing module with a default and checked the ActivityComponent. The parameter order here
     * must match the argument order in build, because several parameters would still compile if
     * two modules of different types were swapped only by position in a future edit.
     */
    private DaggerUserCenterComponent(UserCenterModule userCenterModuleParam,
            CartTypeModule cartTypeModuleParam, UploadModule uploadModuleParam, AddressModule addressModuleParam,
            GoodsTypeModule goodsTypeModuleParam, ShareModule shareModuleParam,
            SendMessageModule sendMessageModuleParam, ActivityComponent activityComponentParam) {
        // Plain field stores with no checks; non-null values are guaranteed by the builder, not by
        // this constructor.
        this.activityComponent = activityComponentParam;
        this.userCenterModule = userCenterModuleParam;
        this.cartTypeModule = cartTypeModuleParam;
        this.uploadModule = uploadModuleParam;
        this.addressModule = addressModuleParam;
        this.shareModule = shareModuleParam;
        this.sendMessageModule = sendMessageModuleParam;
        this.goodsTypeModule = goodsTypeModuleParam;
    }

    /**
     * Entry point for callers. The returned Builder must be given an ActivityComponent before
     * build is called; every module setter is optional.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new implementation on every call and passes it through
     * injectUserCenterServiceImpl, so its repository field is set before anything else can see the
     * object.
     */
    private UserCenterServiceImpl getUserCenterServiceImpl() {
        return injectUserCenterServiceImpl(UserCenterServiceImpl_Factory.newInstance());
    }

    /**
     * Called once per presenter that needs the user-center service, so no two presenters share a
     * UserCenterService, an implementation or a repository. For example, injecting
     * DriverListActivity and then SelectDriverActivity builds two separate chains.
     */
    private UserCenterService getUserCenterService() {
        return UserCenterModule_ProvidesUserCenterServiceFactory.providesUserCenterService(userCenterModule, getUserCenterServiceImpl());
    }

    /**
     * Same two-step pattern as the user-center chain: construct through the generated factory,
     * then set the repository in injectCartTypeServiceImpl.
     */
    private CartTypeServiceImpl getCartTypeServiceImpl() {
        return injectCartTypeServiceImpl(CartTypeServiceImpl_Factory.newInstance());
    }

    /**
     * The module provider method receives the finished implementation and returns it typed as
     * CarTypeService. Only injectCartDetailPresenter calls this.
     */
    private CarTypeService getCarTypeService() {
        return CartTypeModule_ProvidesAddressServiceFactory.providesAddressService(cartTypeModule, getCartTypeServiceImpl());
    }

    /**
     * A factory-created presenter has no fields set; it is returned only after
     * injectCartDetailPresenter has filled the base fields and all three of its services.
     */
    private CartDetailPresenter getCartDetailPresenter() {
        return injectCartDetailPresenter(CartDetailPresenter_Factory.newInstance());
    }

    /**
     * Used only by InputDriverActivity; the presenter receives just the user-center service.
     */
    private InputDriverPresenter getInputDriverPresenter() {
        return injectInputDriverPresenter(InputDriverPresenter_Factory.newInstance());
    }

    /**
     * Used only by SelectCartActivity; the presenter receives just the user-center service.
     */
    private SelectCartPresenter getSelectCartPresenter() {
        return injectSelectCartPresenter(SelectCartPresenter_Factory.newInstance());
    }

    /**
     * Used only by UserInfoSettingActivity, whose injector stores it in the take-photo base class.
     */
    private SettingInfoPresenter getSettingInfoPresenter() {
        return injectSettingInfoPresenter(SettingInfoPresenter_Factory.newInstance());
    }

    /**
     * Used by DriverListActivity, SelectDriverActivity and SelectSecondDriverActivity. Each call
     * yields a separate presenter, so those screens never share presenter state even though they
     * use the same presenter type.
     */
    private DriverPresenter getDriverPresenter() {
        return injectDriverPresenter(DriverPresenter_Factory.newInstance());
    }

    /**
     * Used only by PublishCarListActivity; note the presenter and activity names differ by one
     * letter.
     */
    private PublishCartListPresenter getPublishCartListPresenter() {
        return injectPublishCartListPresenter(PublishCartListPresenter_Factory.newInstance());
    }

    /**
     * Used only by CarListActivity; the presenter receives just the user-center service.
     */
    private CartListPresenter getCartListPresenter() {
        return injectCartListPresenter(CartListPresenter_Factory.newInstance());
    }

    /**
     * Builds an upload implementation and gives it its own UploadImageRepository before it is
     * wrapped by the module.
     */
    private UploadServiceImpl getUploadServiceImpl() {
        return injectUploadServiceImpl(UploadServiceImpl_Factory.newInstance());
    }

    /**
     * The provider is named for an audit service but takes uploadModule and returns UploadService.
     * AuditModule plays no part in this chain; it is only accepted and discarded by the builder.
     */
    private UploadService getUploadService() {
        return UploadModule_ProvidesAuditServiceFactory.providesAuditService(uploadModule, getUploadServiceImpl());
    }

    /**
     * Used only by DriverDetailActivity; the presenter gets both the user-center and upload
     * services.
     */
    private DriverDetailPresenter getDriverDetailPresenter() {
        return injectDriverDetailPresenter(DriverDetailPresenter_Factory.newInstance());
    }

    /**
     * Builds an address implementation with its own AddressRepository.
     */
    private AddressServiceImpl getAddressServiceImpl() {
        return injectAddressServiceImpl(AddressServiceImpl_Factory.newInstance());
    }

    /**
     * Called by three presenters, each time producing an independent AddressService and
     * repository.
     */
    private AddressService getAddressService() {
        return AddressModule_ProvidesAddressServiceFactory.providesAddressService(addressModule, getAddressServiceImpl());
    }

    /**
     * Used only by PublishCartActivity; the presenter gets both the user-center and address
     * services.
     */
    private PublishCartPresenter getPublishCartPresenter() {
        return injectPublishCartPresenter(PublishCartPresenter_Factory.newInstance());
    }

    private SubLinesPresenter getSubLinesPresenter() {
        return injectSubLinesPresenter(SubLinesPresenter_Factory.newInstance());
    }

    /**
     * Used only by SourcesActivity; the presenter receives just the user-center service.
     */
    private SourcePresenter getSourcePresenter() {
        return injectSourcePresenter(SourcePresenter_Factory.newInstance());
    }

    /**
     * Builds a share implementation with its own ShareRepository.
     */
    private ShareServiceImpl getShareServiceImpl() {
        return injectShareServiceImpl(ShareServiceImpl_Factory.newInstance());
    }

    private ShareService getShareService() {
        return ShareModule_ProvidesShareServiceFactory.providesShareService(shareModule, getShareServiceImpl());
    }

    /**
     * InvitePresenter backs both SharedActivity and ActivityBannerActivity, with a new instance
     * per injection and therefore a new pair of user-center and share services each time.
     */
    private InvitePresenter getInvitePresenter() {
        return injectInvitePresenter(InvitePresenter_Factory.newInstance());
    }

    /**
     * Builds a send-message implementation with its own SendMessageRepository.
     */
    private SendMessageServiceImpl getSendMessageServiceImpl() {
        return injectSendMessageServiceImpl(SendMessageServiceImpl_Factory.newInstance());
    }

    private SendMessageService getSendMessageService() {
        return SendMessageModule_ProvidesSendMessageServiceFactory.providesSendMessageService(sendMessageModule, getSendMessageServiceImpl());
    }

    private UpdatePassPresenter getUpdatePassPresenter() {
        return injectUpdatePassPresenter(UpdatePassPresenter_Factory.newInstance());
    }

    /**
     * Used only by FeedBackActivity; the presenter receives just the user-center service.
     */
    private FeedbackPresenter getFeedbackPresenter() {
        return injectFeedbackPresenter(FeedbackPresenter_Factory.newInstance());
    }

    private AddAccountPresenter getAddAccountPresenter() {
        return injectAddAccountPresenter(AddAccountPresenter_Factory.newInstance());
    }

    /**
     * Builds a goods-type implementation with its own GoodsTypeRepository.
     */
    private GoodsTypeServiceImpl getGoodsTypeServiceImpl() {
        return injectGoodsTypeServiceImpl(GoodsTypeServiceImpl_Factory.newInstance());
    }

    private GoodsTypeService getGoodsTypeService() {
        return GoodsTypeModule_ProvidesGoodsTypeServiceFactory.providesGoodsTypeService(goodsTypeModule, getGoodsTypeServiceImpl());
    }

    /**
     * DelegatePresenter draws on three service chains, so one DelegateActivity injection builds
     * three implementations and three repositories.
     */
    private DelegatePresenter getDelegatePresenter() {
        return injectDelegatePresenter(DelegatePresenter_Factory.newInstance());
    }

    private GoodsCollectionPresenter getGoodsCollectionPresenter() {
        return injectGoodsCollectionPresenter(GoodsCollectionPresenter_Factory.newInstance());
    }

    /**
     * EditCarPresenter lives in the activity package rather than the presenter package but is
     * assembled by the same two-stage injection as the others.
     */
    private EditCarPresenter getEditCarPresenter() {
        return injectEditCarPresenter(EditCarPresenter_Factory.newInstance());
    }

    /**
     * Each inject override only delegates to a private helper. The activity's presenter field is
     * overwritten with a newly built presenter, so injecting the same activity twice leaves it
     * holding a second, unrelated presenter.
     */
    @Override
    public void inject(UserInfoSettingActivity userInfoSettingActivity) {
        injectUserInfoSettingActivity(userInfoSettingActivity);
    }

    @Override
    public void inject(DriverListActivity driverListActivity) {
        injectDriverListActivity(driverListActivity);
    }

    @Override
    public void inject(PublishCarListActivity publishCarListActivity) {
        injectPublishCarListActivity(publishCarListActivity);
    }

    @Override
    public void inject(CarListActivity carListActivity) {
        injectCarListActivity(carListActivity);
    }

    @Override
    public void inject(DriverDetailActivity driverDetailActivity) {
        injectDriverDetailActivity(driverDetailActivity);
    }

    @Override
    public void inject(PublishCartActivity publishCartActivity) {
        injectPublishCartActivity(publishCartActivity);
    }

    @Override
    public void inject(SubLinesActivity subLinesActivity) {
        injectSubLinesActivity(subLinesActivity);
    }

    @Override
    public void inject(SourcesActivity sourcesActivity) {
        injectSourcesActivity(sourcesActivity);
    }

    @Override
    public void inject(SharedActivity sharedActivity) {
        injectSharedActivity(sharedActivity);
    }

    @Override
    public void inject(UpdatePassActivity updatePassActivity) {
        injectUpdatePassActivity(updatePassActivity);
    }

    @Override
    public void inject(FeedBackActivity feedBackActivity) {
        injectFeedBackActivity(feedBackActivity);
    }

    @Override
    public void inject(AddAccountActivity addAccountActivity) {
        injectAddAccountActivity(addAccountActivity);
    }

    @Override
    public void inject(DelegateActivity delegateActivity) {
        injectDelegateActivity(delegateActivity);
    }

    /**
     * ActivityBannerActivity receives an InvitePresenter, the same presenter type SharedActivity
     * uses, not a presenter of its own.
     */
    @Override
    public void inject(ActivityBannerActivity activityBannerActivity) {
        injectActivityBannerActivity(activityBannerActivity);
    }

    @Override
    public void inject(GoodsCollectionActivity goodsCollectionActivity) {
        injectGoodsCollectionActivity(goodsCollectionActivity);
    }

    @Override
    public void inject(EditCarActivity editCarActivity) {
        injectEditCarActivity(editCarActivity);
    }

    @Override
    public void inject(CarDetailActivity carDetailActivity) {
        injectCarDetailActivity(carDetailActivity);
    }

    @Override
    public void inject(InputDriverActivity inputDriverActivity) {
        injectInputDriverActivity(inputDriverActivity);
    }

    @Override
    public void inject(SelectCartActivity selectCartActivity) {
        injectSelectCartActivity(selectCartActivity);
    }

    /**
     * SelectDriverActivity and SelectSecondDriverActivity are injected identically, each with its
     * own DriverPresenter.
     */
    @Override
    public void inject(SelectDriverActivity selectDriverActivity) {
        injectSelectDriverActivity(selectDriverActivity);
    }

    @Override
    public void inject(SelectSecondDriverActivity selectSecondDriverActivity) {
        injectSelectSecondDriverActivity(selectSecondDriverActivity);
    }

    /**
     * The repository is created with new rather than obtained from a provider, so each
     * implementation owns exactly one repository and no repository is reused across services.
     */
    private UserCenterServiceImpl injectUserCenterServiceImpl(UserCenterServiceImpl instance) {
        UserCenterServiceImpl_MembersInjector.injectRepository(instance, new UserCenterRepository());
        return instance;
    }

    private SettingInfoPresenter injectSettingInfoPresenter(SettingInfoPresenter instance) {
        // The lifecycle provider and context are set first because they are BasePresenter fields;
        // supertype members are injected before subtype members. If either ActivityComponent
        // method returns null, checkNotNull throws NullPointerException with the given message
        // before any service is built.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        // The only screen-specific dependency here; calling getUserCenterService builds a fresh
        // service chain for this presenter.
        SettingInfoPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private UserInfoSettingActivity injectUserInfoSettingActivity(
            UserInfoSettingActivity instance) {
        // Goes through BaseTakePhotoActivity's injector, so the presenter is stored in that base
        // class's field. The screens injected this way are UserInfoSetting, CarDetail,
        // DriverDetail, PublishCart and EditCar; the rest use BaseMvpActivity's injector.
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getSettingInfoPresenter());
        return instance;
    }

    private CartTypeServiceImpl injectCartTypeServiceImpl(CartTypeServiceImpl instance) {
        CartTypeServiceImpl_MembersInjector.injectRepository(instance, new CarTypeRepository());
        return instance;
    }

    /**
     * Base fields come first, then three services. Each service is built independently, so one
     * call creates three implementations and three repositories alongside the presenter.
     */
    private CartDetailPresenter injectCartDetailPresenter(CartDetailPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        CartDetailPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        CartDetailPresenter_MembersInjector.injectCartTypeService(instance, getCarTypeService());
        CartDetailPresenter_MembersInjector.injectUploadService(instance, getUploadService());
        return instance;
    }

    private CarDetailActivity injectCarDetailActivity(CarDetailActivity instance) {
        // The fully injected presenter is handed to the take-photo base class; the activity never
        // receives a partly built presenter.
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getCartDetailPresenter());
        return instance;
    }

    /**
     * Base fields, then the user-center service; any null from the ActivityComponent stops
     * injection with NullPointerException before the service chain is built.
     */
    private InputDriverPresenter injectInputDriverPresenter(InputDriverPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        InputDriverPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private InputDriverActivity injectInputDriverActivity(InputDriverActivity instance) {
        // Stored through BaseMvpActivity's injector, which holds the presenter field for the
        // non-photo screens.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getInputDriverPresenter());
        return instance;
    }

    /**
     * Same shape as InputDriverPresenter: base fields, then one user-center service.
     */
    private SelectCartPresenter injectSelectCartPresenter(SelectCartPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        SelectCartPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private SelectCartActivity injectSelectCartActivity(SelectCartActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSelectCartPresenter());
        return instance;
    }

    private SelectDriverActivity injectSelectDriverActivity(SelectDriverActivity instance) {
        // Builds a separate DriverPresenter, not the one held by any other driver screen.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDriverPresenter());
        return instance;
    }

    private SelectSecondDriverActivity injectSelectSecondDriverActivity(SelectSecondDriverActivity instance) {
        // Identical wiring to SelectDriverActivity; only the activity type differs.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDriverPresenter());
        return instance;
    }

    /**
     * Shared by three activities' inject paths; each path calls getDriverPresenter and so runs
     * this method on a new instance.
     */
    private DriverPresenter injectDriverPresenter(DriverPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        DriverPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private DriverListActivity injectDriverListActivity(DriverListActivity instance) {
        // Third consumer of DriverPresenter, again with its own instance.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDriverPresenter());
        return instance;
    }

    private PublishCartListPresenter injectPublishCartListPresenter(
            PublishCartListPresenter instance) {
        // Base fields first, then the user-center service, matching the other single-service
        // presenters.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        PublishCartListPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private PublishCarListActivity injectPublishCarListActivity(PublishCarListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPublishCartListPresenter());
        return instance;
    }

    private CartListPresenter injectCartListPresenter(CartListPresenter instance) {
        // Base fields first, then the user-center service.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        CartListPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private CarListActivity injectCarListActivity(CarListActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCartListPresenter());
        return instance;
    }

    /**
     * Gives the upload implementation its repository; runs once per getUploadService call, so once
     * per car-detail or driver-detail injection.
     */
    private UploadServiceImpl injectUploadServiceImpl(UploadServiceImpl instance) {
        UploadServiceImpl_MembersInjector.injectRepository(instance, new UploadImageRepository());
        return instance;
    }

    /**
     * Two services: user-center and upload, each with its own implementation and repository.
     */
    private DriverDetailPresenter injectDriverDetailPresenter(DriverDetailPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        DriverDetailPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        DriverDetailPresenter_MembersInjector.injectUploadService(instance, getUploadService());
        return instance;
    }

    private DriverDetailActivity injectDriverDetailActivity(DriverDetailActivity instance) {
        // Photo-capable screen, so the presenter goes through the take-photo base class.
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getDriverDetailPresenter());
        return instance;
    }

    /**
     * Runs once per getAddressService call: for publish-cart, delegate and edit-car presenters.
     */
    private AddressServiceImpl injectAddressServiceImpl(AddressServiceImpl instance) {
        AddressServiceImpl_MembersInjector.injectRepository(instance, new AddressRepository());
        return instance;
    }

    /**
     * Two services: user-center and address, set after the base fields.
     */
    private PublishCartPresenter injectPublishCartPresenter(PublishCartPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        PublishCartPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        PublishCartPresenter_MembersInjector.injectAddressService(instance, getAddressService());
        return instance;
    }

    private PublishCartActivity injectPublishCartActivity(PublishCartActivity instance) {
        // Photo-capable screen, so the presenter goes through the take-photo base class.
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getPublishCartPresenter());
        return instance;
    }

    /**
     * Base fields first, then the user-center service.
     */
    private SubLinesPresenter injectSubLinesPresenter(SubLinesPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        SubLinesPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private SubLinesActivity injectSubLinesActivity(SubLinesActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubLinesPresenter());
        return instance;
    }

    /**
     * Base fields first, then the user-center service.
     */
    private SourcePresenter injectSourcePresenter(SourcePresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        SourcePresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private SourcesActivity injectSourcesActivity(SourcesActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSourcePresenter());
        return instance;
    }

    /**
     * Runs once per getShareService call, and so once per InvitePresenter.
     */
    private ShareServiceImpl injectShareServiceImpl(ShareServiceImpl instance) {
        ShareServiceImpl_MembersInjector.injectRepository(instance, new ShareRepository());
        return instance;
    }

    /**
     * Two services: user-center and share. Reached from both SharedActivity and
     * ActivityBannerActivity.
     */
    private InvitePresenter injectInvitePresenter(InvitePresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        InvitePresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        InvitePresenter_MembersInjector.injectShareService(instance, getShareService());
        return instance;
    }

    private SharedActivity injectSharedActivity(SharedActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getInvitePresenter());
        return instance;
    }

    /**
     * Runs once per getSendMessageService call, and so once per UpdatePassPresenter.
     */
    private SendMessageServiceImpl injectSendMessageServiceImpl(
            SendMessageServiceImpl instance) {
        SendMessageServiceImpl_MembersInjector.injectRepository(instance, new SendMessageRepository());
        return instance;
    }

    /**
     * Two services: user-center and send-message, set after the base fields.
     */
    private UpdatePassPresenter injectUpdatePassPresenter(UpdatePassPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        UpdatePassPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        UpdatePassPresenter_MembersInjector.injectSendMessageService(instance, getSendMessageService());
        return instance;
    }

    private UpdatePassActivity injectUpdatePassActivity(UpdatePassActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUpdatePassPresenter());
        return instance;
    }

    /**
     * Base fields first, then the user-center service.
     */
    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        FeedbackPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
        return instance;
    }

    /**
     * Base fields first, then the user-center service.
     */
    private AddAccountPresenter injectAddAccountPresenter(AddAccountPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        AddAccountPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private AddAccountActivity injectAddAccountActivity(AddAccountActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddAccountPresenter());
        return instance;
    }

    /**
     * Runs once per getGoodsTypeService call, and so once per DelegatePresenter.
     */
    private GoodsTypeServiceImpl injectGoodsTypeServiceImpl(GoodsTypeServiceImpl instance) {
        GoodsTypeServiceImpl_MembersInjector.injectRepository(instance, new GoodsTypeRepository());
        return instance;
    }

    /**
     * Three services after the base fields. The setter named injectGoodsService receives the
     * UserCenterService chain, and injectGoodstypeService receives the GoodsTypeService chain.
     */
    private DelegatePresenter injectDelegatePresenter(DelegatePresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        DelegatePresenter_MembersInjector.injectAddressService(instance, getAddressService());
        DelegatePresenter_MembersInjector.injectGoodsService(instance, getUserCenterService());
        DelegatePresenter_MembersInjector.injectGoodstypeService(instance, getGoodsTypeService());
        return instance;
    }

    private DelegateActivity injectDelegateActivity(DelegateActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getDelegatePresenter());
        return instance;
    }

    private ActivityBannerActivity injectActivityBannerActivity(ActivityBannerActivity instance) {
        // Banner screen reuses the invite presenter type; its presenter is independent of any
        // SharedActivity presenter.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getInvitePresenter());
        return instance;
    }

    private GoodsCollectionPresenter injectGoodsCollectionPresenter(
            GoodsCollectionPresenter instance) {
        // Base fields first, then the user-center service.
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        GoodsCollectionPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private GoodsCollectionActivity injectGoodsCollectionActivity(GoodsCollectionActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGoodsCollectionPresenter());
        return instance;
    }

    /**
     * Two services after the base fields: address is set before user-center, the reverse of
     * PublishCartPresenter's order.
     */
    private EditCarPresenter injectEditCarPresenter(EditCarPresenter instance) {
        BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
        BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
        EditCarPresenter_MembersInjector.injectAddressService(instance, getAddressService());
        EditCarPresenter_MembersInjector.injectUserService(instance, getUserCenterService());
        return instance;
    }

    private EditCarActivity injectEditCarActivity(EditCarActivity instance) {
        // Photo-capable screen, so the presenter goes through the take-photo base class.
        BaseTakePhotoActivity_MembersInjector.injectMPresenter(instance, getEditCarPresenter());
        return instance;
    }

    /**
     * Collects modules and the parent component before build. Each setter rejects null at once
     * with NullPointerException and returns this for chaining. Calling a setter twice keeps the
     * last value.
     */
    public static final class Builder {
        /**
         * Stays null until a setter or build fills it; the same holds for every module field
         * below.
         */
        private UserCenterModule userCenterModule;

        private CartTypeModule cartTypeModule;

        private UploadModule uploadModule;

        private AddressModule addressModule;

        private GoodsTypeModule goodsTypeModule;

        private ShareModule shareModule;

        private SendMessageModule sendMessageModule;

        /**
         * The only dependency with no default; build fails if it is still null.
         */
        private ActivityComponent activityComponent;

        /**
         * Private so that callers go through DaggerUserCenterComponent.builder().
         */
        private Builder() {
        }

        /**
         * checkNotNull returns its argument, so validation and assignment happen in one step; a
         * null argument leaves the field unchanged and throws.
         */
        public Builder userCenterModule(UserCenterModule userCenterModule) {
            this.userCenterModule = Preconditions.checkNotNull(userCenterModule);
            return this;
        }

        public Builder cartTypeModule(CartTypeModule cartTypeModule) {
            this.cartTypeModule = Preconditions.checkNotNull(cartTypeModule);
            return this;
        }

        public Builder uploadModule(UploadModule uploadModule) {
            this.uploadModule = Preconditions.checkNotNull(uploadModule);
            return this;
        }

        public Builder addressModule(AddressModule addressModule) {
            this.addressModule = Preconditions.checkNotNull(addressModule);
            return this;
        }

        public Builder goodsTypeModule(GoodsTypeModule goodsTypeModule) {
            this.goodsTypeModule = Preconditions.checkNotNull(goodsTypeModule);
            return this;
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

        /**
         * Checked for null, then ignored; upload wiring uses uploadModule, not this one.
         */
        @Deprecated
        public Builder auditModule(AuditModule auditModule) {
            Preconditions.checkNotNull(auditModule);
            return this;
        }

        public Builder sendMessageModule(SendMessageModule sendMessageModule) {
            this.sendMessageModule = Preconditions.checkNotNull(sendMessageModule);
            return this;
        }

        /**
         * Required before build; this setter is the only way to provide the parent component.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }

        /**
         * Fills defaults, checks the one required dependency, then constructs the component. For
         * example, builder().activityComponent(c).build() yields a component with all seven
         * modules default-constructed. Because defaults are written back into the builder's
         * fields, a second build on the same builder reuses those module objects.
         */
        public UserCenterComponent build() {
            // Each missing module is replaced with a no-argument instance, so callers only pass
            // modules they want to substitute.
            if (userCenterModule == null) {
              this.userCenterModule = new UserCenterModule();
            }
            if (cartTypeModule == null) {
              this.cartTypeModule = new CartTypeModule();
            }
            if (uploadModule == null) {
              this.uploadModule = new UploadModule();
            }
            if (addressModule == null) {
              this.addressModule = new AddressModule();
            }
            if (goodsTypeModule == null) {
              this.goodsTypeModule = new GoodsTypeModule();
            }
            if (shareModule == null) {
              this.shareModule = new ShareModule();
            }
            if (sendMessageModule == null) {
              this.sendMessageModule = new SendMessageModule();
            }
            // Throws IllegalStateException if no ActivityComponent was set. It runs after the
            // defaults are created, so a failed build still leaves those default modules in the
            // builder.
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            // Argument order must line up with the private constructor's parameter list:
            // goods-type, then share, then send-message after the address module.
            return new DaggerUserCenterComponent(userCenterModule, cartTypeModule, uploadModule, addressModule, goodsTypeModule, shareModule, sendMessageModule, activityComponent);
        }
    }
}
