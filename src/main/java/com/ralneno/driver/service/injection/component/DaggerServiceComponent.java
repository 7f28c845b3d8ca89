/*
 * Builds the dependency graph for the service screens and injects it into their fragments and
 * activities. A caller creates the component through the nested Builder and then calls one of the
 * public inject overloads on a fragment or activity. Each overload hands the target a freshly
 * built presenter. Presenters get a lifecycle provider and context from the ActivityComponent, and
 * most also get a ServiceCenterService and sometimes an AddressService, each wrapping a new
 * repository. Nothing is cached, so every injection builds a full new chain of objects. The only
 * state shared between calls is the two module instances and the ActivityComponent.
 */
package com.ralneno.driver.service.injection.component;

import com.ralneno.driver.base.injection.component.ActivityComponent;
import com.ralneno.driver.base.presenter.BasePresenter_MembersInjector;
import com.ralneno.driver.base.ui.activity.BaseMvpActivity_MembersInjector;
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment_MembersInjector;
import com.ralneno.driver.provider.data.repository.AddressRepository;
import com.ralneno.driver.provider.injection.module.AddressModule;
import com.ralneno.driver.provider.injection.module.AddressModule_ProvidesAddressServiceFactory;
import com.ralneno.driver.provider.service.AddressService;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_Factory;
import com.ralneno.driver.provider.service.impl.AddressServiceImpl_MembersInjector;
import com.ralneno.driver.service.data.repository.ServiceRepository;
import com.ralneno.driver.service.injection.module.ServiceModule;
import com.ralneno.driver.service.injection.module.ServiceModule_ProvidesServiceCenterServiceFactory;
import com.ralneno.driver.service.presenter.FeedBackReportPresenter;
import com.ralneno.driver.service.presenter.FeedBackReportPresenter_Factory;
import com.ralneno.driver.service.presenter.FeedBackReportPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.IndustryNewsPresenter;
import com.ralneno.driver.service.presenter.IndustryNewsPresenter_Factory;
import com.ralneno.driver.service.presenter.IndustryNewsPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.MineSettingPresenter;
import com.ralneno.driver.service.presenter.MineSettingPresenter_Factory;
import com.ralneno.driver.service.presenter.NewsListPresenter;
import com.ralneno.driver.service.presenter.NewsListPresenter_Factory;
import com.ralneno.driver.service.presenter.NewsListPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.PersonCenterCollectPresenter;
import com.ralneno.driver.service.presenter.PersonCenterCollectPresenter_Factory;
import com.ralneno.driver.service.presenter.PersonCenterCollectPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.PersonCenterContactPresenter;
import com.ralneno.driver.service.presenter.PersonCenterContactPresenter_Factory;
import com.ralneno.driver.service.presenter.PersonCenterContactPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter;
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter_Factory;
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.PreImagePresenter;
import com.ralneno.driver.service.presenter.PreImagePresenter_Factory;
import com.ralneno.driver.service.presenter.QAndAPresenter;
import com.ralneno.driver.service.presenter.QAndAPresenter_Factory;
import com.ralneno.driver.service.presenter.QAndAPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.RecruitmentPresenter;
import com.ralneno.driver.service.presenter.RecruitmentPresenter_Factory;
import com.ralneno.driver.service.presenter.RecruitmentPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.ServicePresenter;
import com.ralneno.driver.service.presenter.ServicePresenter_Factory;
import com.ralneno.driver.service.presenter.ServicePresenter_MembersInjector;
import com.ralneno.driver.service.presenter.SteamWashTankPresenter;
import com.ralneno.driver.service.presenter.SteamWashTankPresenter_Factory;
import com.ralneno.driver.service.presenter.SteamWashTankPresenter_MembersInjector;
import com.ralneno.driver.service.presenter.VehicleSalesPresenter;
import com.ralneno.driver.service.presenter.VehicleSalesPresenter_Factory;
import com.ralneno.driver.service.presenter.VehicleSalesPresenter_MembersInjector;
import com.ralneno.driver.service.service.ServiceCenterService;
import com.ralneno.driver.service.service.impl.ServiceCenterServiceImpl;
import com.ralneno.driver.service.service.impl.ServiceCenterServiceImpl_Factory;
import com.ralneno.driver.service.service.impl.ServiceCenterServiceImpl_MembersInjector;
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity;
import com.ralneno.driver.service.ui.activity.FeedBackReportActivity;
import com.ralneno.driver.service.ui.activity.IndustryNewsActivity;
import com.ralneno.driver.service.ui.activity.MineCollectActivity;
import com.ralneno.driver.service.ui.activity.MineContactActivity;
import com.ralneno.driver.service.ui.activity.MinePublishActivity;
import com.ralneno.driver.service.ui.activity.MineSettingActivity;
import com.ralneno.driver.service.ui.activity.NewsActivity;
import com.ralneno.driver.service.ui.activity.PersonCenterActivity;
import com.ralneno.driver.service.ui.activity.PreImageActivity;
import com.ralneno.driver.service.ui.activity.PublishBuyCarActivity;
import com.ralneno.driver.service.ui.activity.PublishInviteActivity;
import com.ralneno.driver.service.ui.activity.PublishJobActivity;
import com.ralneno.driver.service.ui.activity.PublishSellCarActivity;
import com.ralneno.driver.service.ui.activity.PublishServiceActivity;
import com.ralneno.driver.service.ui.activity.QAndAActivity;
import com.ralneno.driver.service.ui.activity.QuestionDetailActivity;
import com.ralneno.driver.service.ui.activity.QuestionSearchActivity;
import com.ralneno.driver.service.ui.activity.QuizActivity;
import com.ralneno.driver.service.ui.activity.RecruitmentActivity;
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity;
import com.ralneno.driver.service.ui.activity.SteamWashTankActivity;
import com.ralneno.driver.service.ui.activity.SteamWashTankSearchActivity;
import com.ralneno.driver.service.ui.activity.VehicleSalesActivity;
import com.ralneno.driver.service.ui.fragment.MineCollectionFragment;
import com.ralneno.driver.service.ui.fragment.MineContactFragment;
import com.ralneno.driver.service.ui.fragment.MinePublishFragment;
import com.ralneno.driver.service.ui.fragment.NewsListFragment;
import com.ralneno.driver.service.ui.fragment.PersonCenterFragment;
import com.ralneno.driver.service.ui.fragment.RecruitmentFragment;
import com.ralneno.driver.service.ui.fragment.ServiceFragment;
import com.ralneno.driver.service.ui.fragment.VehicleSalesFragment;

import dagger.internal.Preconditions;

/**
 * Implements ServiceComponent with no scoped bindings. Each getX method below builds new objects
 * on every call, so two screens injected from the same component never share a presenter, service
 * or repository instance.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Passed to the address provider method each time an AddressService is built; the Builder
   * creates a default instance when none is given.
   */
  private final AddressModule addressModule;

  /**
   * Parent component. Its lifecycleProvider() and context() are read again each time a presenter
   * is injected, not once at build time, so what they return at that moment is what the presenter
   * gets.
   */
  private final ActivityComponent activityComponent;

  /**
   * Passed to the service-center provider method each time a ServiceCenterService is built; the
   * Builder creates a default instance when none is given.
   */
  private final ServiceModule serviceModule;

  /**
   * Private, so build() is the only way in; build() has already filled in default modules and
   * checked that the ActivityComponent is present before this runs.
   */
  private DaggerServiceComponent(ServiceModule serviceModuleParam, AddressModule addressModuleParam,
      ActivityComponent activityComponentParam) {
    this.activityComponent = activityComponentParam;
    this.serviceModule = serviceModuleParam;
    this.addressModule = addressModuleParam;
  }

  /**
   * Entry point for creating the component; every builder starts empty, and only activityComponent
   * must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the implementation through its factory and then fills its repository field, so the
   * returned object already has a ServiceRepository of its own.
   */
  private ServiceCenterServiceImpl getServiceCenterServiceImpl() {
    return injectServiceCenterServiceImpl(ServiceCenterServiceImpl_Factory.newInstance());
  }

  /**
   * Builds a new impl on each call and passes it to the module's provider method, which turns it
   * into the ServiceCenterService handed to presenters. A presenter that needs this service
   * therefore gets one that no other presenter holds.
   */
  private ServiceCenterService getServiceCenterService() {
    return ServiceModule_ProvidesServiceCenterServiceFactory.providesServiceCenterService(serviceModule, getServiceCenterServiceImpl());
  }

  /**
   * Used by both ServiceFragment and PersonCenterFragment; each call returns a separate presenter
   * with its own service and repository chain.
   */
  private ServicePresenter getServicePresenter() {
    return injectServicePresenter(ServicePresenter_Factory.newInstance());
  }

  private NewsListPresenter getNewsListPresenter() {
    return injectNewsListPresenter(NewsListPresenter_Factory.newInstance());
  }

  /**
   * Same construct-then-fill pattern as the service-center impl, but the repository filled in is
   * an AddressRepository.
   */
  private AddressServiceImpl getAddressServiceImpl() {
    return injectAddressServiceImpl(AddressServiceImpl_Factory.newInstance());
  }

  /**
   * Routes a new AddressServiceImpl through the address module's provider method. It is used only
   * by the presenters that take an address service: recruitment, vehicle sales and steam wash
   * tank.
   */
  private AddressService getAddressService() {
    return AddressModule_ProvidesAddressServiceFactory.providesAddressService(addressModule, getAddressServiceImpl());
  }

  /**
   * One call builds five objects: the presenter, an AddressServiceImpl with its AddressRepository,
   * and a ServiceCenterServiceImpl with its ServiceRepository. All four recruitment screens pay
   * this cost on each injection.
   */
  private RecruitmentPresenter getRecruitmentPresenter() {
    return injectRecruitmentPresenter(RecruitmentPresenter_Factory.newInstance());
  }

  /**
   * Builds the presenter shared by the vehicle-sales fragment and its four activities; as with the
   * others, each call yields a distinct instance.
   */
  private VehicleSalesPresenter getVehicleSalesPresenter() {
    return injectVehicleSalesPresenter(VehicleSalesPresenter_Factory.newInstance());
  }

  private PersonCenterPublishPresenter getPersonCenterPublishPresenter() {
    return injectPersonCenterPublishPresenter(PersonCenterPublishPresenter_Factory.newInstance());
  }

  private PersonCenterContactPresenter getPersonCenterContactPresenter() {
    return injectPersonCenterContactPresenter(PersonCenterContactPresenter_Factory.newInstance());
  }

  private PersonCenterCollectPresenter getPersonCenterCollectPresenter() {
    return injectPersonCenterCollectPresenter(PersonCenterCollectPresenter_Factory.newInstance());
  }

  private IndustryNewsPresenter getIndustryNewsPresenter() {
    return injectIndustryNewsPresenter(IndustryNewsPresenter_Factory.newInstance());
  }

  private SteamWashTankPresenter getSteamWashTankPresenter() {
    return injectSteamWashTankPresenter(SteamWashTankPresenter_Factory.newInstance());
  }

  private FeedBackReportPresenter getFeedBackReportPresenter() {
    return injectFeedBackReportPresenter(FeedBackReportPresenter_Factory.newInstance());
  }

  private QAndAPresenter getQAndAPresenter() {
    return injectQAndAPresenter(QAndAPresenter_Factory.newInstance());
  }

  /**
   * Returns a presenter carrying only the base lifecycle provider and context, because its
   * injector adds no service field.
   */
  private MineSettingPresenter getMineSettingPresenter() {
    return injectMineSettingPresenter(MineSettingPresenter_Factory.newInstance());
  }

  /**
   * Like the settings presenter, it gets only the two base fields and no service, so building it
   * does not create any repository.
   */
  private PreImagePresenter getPreImagePresenter() {
    return injectPreImagePresenter(PreImagePresenter_Factory.newInstance());
  }

  /**
   * Public inject methods return nothing and only delegate; the private helper they call returns
   * the instance, but that value is dropped here.
   */
  public void inject(ServiceFragment ServiceFragment) {
    injectServiceFragment(ServiceFragment);
  }

  /**
   * Gives the news list fragment its own NewsListPresenter, built over a new ServiceCenterService.
   */
  public void inject(NewsListFragment newsListFragment) {
    injectNewsListFragment(newsListFragment);
  }

  public void inject(RecruitmentFragment recruitmentFragment) {
    injectRecruitmentFragment(recruitmentFragment);
  }

  public void inject(PersonCenterFragment personCenterFragment) {
    injectPersonCenterFragment(personCenterFragment);
  }

  public void inject(VehicleSalesFragment vehicleSalesFragment) {
    injectVehicleSalesFragment(vehicleSalesFragment);
  }

  public void inject(MinePublishFragment minePublishFragment) {
    injectMinePublishFragment(minePublishFragment);
  }

  public void inject(MineContactFragment mineContactFragment) {
    injectMineContactFragment(mineContactFragment);
  }

  public void inject(MineCollectionFragment mineCollectionFragment) {
    injectMineCollectionFragment(mineCollectionFragment);
  }

  /**
   * IndustryNewsActivity and NewsActivity share the presenter type but not the instance; each
   * injection calls getIndustryNewsPresenter anew.
   */
  public void inject(IndustryNewsActivity industryNewsActivity) {
    injectIndustryNewsActivity(industryNewsActivity);
  }

  public void inject(NewsActivity newsActivity) {
    injectNewsActivity(newsActivity);
  }

  /**
   * SteamWashTankActivity, PublishServiceActivity and SteamWashTankSearchActivity all receive a
   * SteamWashTankPresenter, each a separate instance.
   */
  public void inject(SteamWashTankActivity steamWashTankActivity) {
    injectSteamWashTankActivity(steamWashTankActivity);
  }

  public void inject(PublishServiceActivity publishServiceActivity) {
    injectPublishServiceActivity(publishServiceActivity);
  }

  public void inject(VehicleSalesActivity vehicleSalesActivity) {
    injectVehicleSalesActivity(vehicleSalesActivity);
  }

  public void inject(PublishBuyCarActivity publishBuyCarActivity) {
    injectPublishBuyCarActivity(publishBuyCarActivity);
  }

  public void inject(PublishSellCarActivity publishSellCarActivity) {
    injectPublishSellCarActivity(publishSellCarActivity);
  }

  public void inject(FeedBackReportActivity feedBackReportActivity) {
    injectFeedBackReportActivity(feedBackReportActivity);
  }

  public void inject(DealCarDetailActivity dealCarDetailActivity) {
    injectDealCarDetailActivity(dealCarDetailActivity);
  }

  public void inject(RecruitmentActivity recruitmentActivity) {
    injectRecruitmentActivity(recruitmentActivity);
  }

  public void inject(PublishInviteActivity publishInviteActivity) {
    injectPublishInviteActivity(publishInviteActivity);
  }

  public void inject(PublishJobActivity publishJobActivity) {
    injectPublishJobActivity(publishJobActivity);
  }

  public void inject(RecruitmentDetailActivity recruitmentDetailActivity) {
    injectRecruitmentDetailActivity(recruitmentDetailActivity);
  }

  /**
   * The four question-and-answer screens below all take a QAndAPresenter; calling inject twice on
   * the same activity replaces its presenter with a second, new one.
   */
  public void inject(QAndAActivity qAndAActivity) {
    injectQAndAActivity(qAndAActivity);
  }

  public void inject(QuestionSearchActivity questionSearchActivity) {
    injectQuestionSearchActivity(questionSearchActivity);
  }

  public void inject(QuestionDetailActivity questionDetailActivity) {
    injectQuestionDetailActivity(questionDetailActivity);
  }

  public void inject(QuizActivity quizActivity) {
    injectQuizActivity(quizActivity);
  }

  public void inject(PersonCenterActivity personCenterActivity) {
    injectPersonCenterActivity(personCenterActivity);
  }

  public void inject(MinePublishActivity minePublishActivity) {
    injectMinePublishActivity(minePublishActivity);
  }

  public void inject(MineContactActivity mineContactActivity) {
    injectMineContactActivity(mineContactActivity);
  }

  public void inject(MineCollectActivity mineCollectActivity) {
    injectMineCollectActivity(mineCollectActivity);
  }

  public void inject(MineSettingActivity mineSettingActivity) {
    injectMineSettingActivity(mineSettingActivity);
  }

  public void inject(SteamWashTankSearchActivity steamWashTankSearchActivity) {
    injectSteamWashTankSearchActivity(steamWashTankSearchActivity);
  }

  public void inject(PreImageActivity preImageActivity) {
    injectPreImageActivity(preImageActivity);
  }

  /**
   * Fills the single repository field after construction. The impl's constructor runs first, so it
   * cannot use the repository; only code that runs after injection can.
   */
  private ServiceCenterServiceImpl injectServiceCenterServiceImpl(
      ServiceCenterServiceImpl instance) {
    // A new ServiceRepository is created here for every impl, so repositories are never shared
    // between services.
    ServiceCenterServiceImpl_MembersInjector.injectRepository(instance, new ServiceRepository());
    return instance;
  }

  /**
   * Fills fields in a fixed order: lifecycle provider, then context, then the service. Each base
   * value goes through checkNotNull, which throws NullPointerException with the given message if
   * the parent component returns null, leaving the presenter partly filled.
   */
  private ServicePresenter injectServicePresenter(ServicePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // Builds the whole service chain (impl, repository, provider call) just for this presenter.
    ServicePresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  /**
   * Sets the fragment's presenter field through the base MVP fragment injector; the presenter is
   * already fully injected when it is assigned.
   */
  private ServiceFragment injectServiceFragment(ServiceFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getServicePresenter());
    return instance;
  }

  /**
   * Same shape as the service presenter: the two base fields come from the parent component, then
   * a new ServiceCenterService.
   */
  private NewsListPresenter injectNewsListPresenter(NewsListPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    NewsListPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getNewsListPresenter());
    return instance;
  }

  /**
   * Filled right after the AddressServiceImpl factory creates the instance; a new
   * AddressRepository per call, as with the service repository.
   */
  private AddressServiceImpl injectAddressServiceImpl(AddressServiceImpl instance) {
    AddressServiceImpl_MembersInjector.injectRepository(instance, new AddressRepository());
    return instance;
  }

  /**
   * Takes two services. The address service is injected before the service-center service, so a
   * failure while building the second leaves the first already set on the instance.
   */
  private RecruitmentPresenter injectRecruitmentPresenter(RecruitmentPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RecruitmentPresenter_MembersInjector.injectAddressService(instance, getAddressService());
    RecruitmentPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  /**
   * The fragment's presenter is built in full, including both service chains, before the field is
   * set.
   */
  private RecruitmentFragment injectRecruitmentFragment(RecruitmentFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getRecruitmentPresenter());
    return instance;
  }

  private PersonCenterFragment injectPersonCenterFragment(PersonCenterFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getServicePresenter());
    return instance;
  }

  /**
   * Same two-service pattern as recruitment: base fields, then AddressService, then
   * ServiceCenterService.
   */
  private VehicleSalesPresenter injectVehicleSalesPresenter(VehicleSalesPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    VehicleSalesPresenter_MembersInjector.injectAddressService(instance, getAddressService());
    VehicleSalesPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  /**
   * Vehicle-sales fragment and its activities all go through getVehicleSalesPresenter, so each one
   * builds two repositories.
   */
  private VehicleSalesFragment injectVehicleSalesFragment(VehicleSalesFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getVehicleSalesPresenter());
    return instance;
  }

  /**
   * Fills the base fields and a single ServiceCenterService; this presenter is the one handed to
   * the publish fragment and to the person-centre activities below.
   */
  private PersonCenterPublishPresenter injectPersonCenterPublishPresenter(
      PersonCenterPublishPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PersonCenterPublishPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private MinePublishFragment injectMinePublishFragment(MinePublishFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getPersonCenterPublishPresenter());
    return instance;
  }

  private PersonCenterContactPresenter injectPersonCenterContactPresenter(
      PersonCenterContactPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PersonCenterContactPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private MineContactFragment injectMineContactFragment(MineContactFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getPersonCenterContactPresenter());
    return instance;
  }

  private PersonCenterCollectPresenter injectPersonCenterCollectPresenter(
      PersonCenterCollectPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PersonCenterCollectPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private MineCollectionFragment injectMineCollectionFragment(MineCollectionFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, getPersonCenterCollectPresenter());
    return instance;
  }

  /**
   * Base fields plus one ServiceCenterService; used by both the industry news and news activities.
   */
  private IndustryNewsPresenter injectIndustryNewsPresenter(IndustryNewsPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    IndustryNewsPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  /**
   * Activities go through BaseMvpActivity's injector rather than the fragment one, but the
   * presenter is built the same way.
   */
  private IndustryNewsActivity injectIndustryNewsActivity(IndustryNewsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIndustryNewsPresenter());
    return instance;
  }

  private NewsActivity injectNewsActivity(NewsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getIndustryNewsPresenter());
    return instance;
  }

  /**
   * Base fields, then AddressService, then ServiceCenterService, the same order as the other
   * address-using presenters.
   */
  private SteamWashTankPresenter injectSteamWashTankPresenter(SteamWashTankPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SteamWashTankPresenter_MembersInjector.injectAddressService(instance, getAddressService());
    SteamWashTankPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private SteamWashTankActivity injectSteamWashTankActivity(SteamWashTankActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSteamWashTankPresenter());
    return instance;
  }

  private PublishServiceActivity injectPublishServiceActivity(PublishServiceActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSteamWashTankPresenter());
    return instance;
  }

  private VehicleSalesActivity injectVehicleSalesActivity(VehicleSalesActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVehicleSalesPresenter());
    return instance;
  }

  private PublishBuyCarActivity injectPublishBuyCarActivity(PublishBuyCarActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVehicleSalesPresenter());
    return instance;
  }

  private PublishSellCarActivity injectPublishSellCarActivity(PublishSellCarActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVehicleSalesPresenter());
    return instance;
  }

  /**
   * Base fields plus one ServiceCenterService for the feedback screen.
   */
  private FeedBackReportPresenter injectFeedBackReportPresenter(FeedBackReportPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FeedBackReportPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private FeedBackReportActivity injectFeedBackReportActivity(FeedBackReportActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedBackReportPresenter());
    return instance;
  }

  private DealCarDetailActivity injectDealCarDetailActivity(DealCarDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getVehicleSalesPresenter());
    return instance;
  }

  private RecruitmentActivity injectRecruitmentActivity(RecruitmentActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRecruitmentPresenter());
    return instance;
  }

  private PublishInviteActivity injectPublishInviteActivity(PublishInviteActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRecruitmentPresenter());
    return instance;
  }

  private PublishJobActivity injectPublishJobActivity(PublishJobActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRecruitmentPresenter());
    return instance;
  }

  private RecruitmentDetailActivity injectRecruitmentDetailActivity(
      RecruitmentDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getRecruitmentPresenter());
    return instance;
  }

  /**
   * Base fields plus one ServiceCenterService; every question-and-answer activity gets its own
   * instance from this path.
   */
  private QAndAPresenter injectQAndAPresenter(QAndAPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    QAndAPresenter_MembersInjector.injectService(instance, getServiceCenterService());
    return instance;
  }

  private QAndAActivity injectQAndAActivity(QAndAActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQAndAPresenter());
    return instance;
  }

  private QuestionSearchActivity injectQuestionSearchActivity(QuestionSearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQAndAPresenter());
    return instance;
  }

  private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQAndAPresenter());
    return instance;
  }

  private QuizActivity injectQuizActivity(QuizActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQAndAPresenter());
    return instance;
  }

  private PersonCenterActivity injectPersonCenterActivity(PersonCenterActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonCenterPublishPresenter());
    return instance;
  }

  private MinePublishActivity injectMinePublishActivity(MinePublishActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonCenterPublishPresenter());
    return instance;
  }

  private MineContactActivity injectMineContactActivity(MineContactActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonCenterPublishPresenter());
    return instance;
  }

  private MineCollectActivity injectMineCollectActivity(MineCollectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPersonCenterPublishPresenter());
    return instance;
  }

  /**
   * Stops after the two base fields because nothing else is declared for this presenter; if a
   * service field were added, a call for it would need to go here.
   */
  private MineSettingPresenter injectMineSettingPresenter(MineSettingPresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MineSettingActivity injectMineSettingActivity(MineSettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMineSettingPresenter());
    return instance;
  }

  private SteamWashTankSearchActivity injectSteamWashTankSearchActivity(
      SteamWashTankSearchActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSteamWashTankPresenter());
    return instance;
  }

  /**
   * Only the lifecycle provider and context are set, in the same order and with the same null
   * checks as every other presenter.
   */
  private PreImagePresenter injectPreImagePresenter(PreImagePresenter instance) {
    BasePresenter_MembersInjector.injectLifecycleProvider(instance, Preconditions.checkNotNull(activityComponent.lifecycleProvider(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PreImageActivity injectPreImageActivity(PreImageActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getPreImagePresenter());
    return instance;
  }

  /**
   * Collects the two modules and the parent component before the component is built. Setters can
   * be called in any order and more than once; the last value given wins.
   */
  public static final class Builder {
    private AddressModule addressModule;

    private ActivityComponent activityComponent;

    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so build() can tell "not set" apart from
     * "set to something".
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Same immediate null rejection as the service module setter; leaving it unset is allowed
     * because build() makes a default.
     */
    public Builder addressModule(AddressModule addressModule) {
      this.addressModule = Preconditions.checkNotNull(addressModule);
      return this;
    }

    /**
     * The only setter that must be called; a null argument throws here, and skipping the call
     * makes build() throw.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Fills in defaults, checks the required dependency, then constructs. Calling build() twice on
     * one builder gives two components that share the same module and parent instances.
     */
    public ServiceComponent build() {
      // A missing module is replaced with a new default instance, which is then stored in the
      // builder and reused on any later build() call.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (addressModule == null) {
        this.addressModule = new AddressModule();
      }
      // Throws IllegalStateException naming ActivityComponent if activityComponent(...) was never
      // called, since every presenter needs it for its base fields.
      Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
      // Arguments follow the constructor's order: service module, address module, then the parent
      // component.
      return new DaggerServiceComponent(serviceModule, addressModule, activityComponent);
    }
  }
}
