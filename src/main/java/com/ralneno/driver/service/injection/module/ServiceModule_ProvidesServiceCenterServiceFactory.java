/*
 * Supplies a ServiceCenterService by passing a ServiceCenterServiceImpl to ServiceModule. Each get
 * call pulls an impl from serviceProvider, hands it to the module method and returns the result.
 * The static providesServiceCenterService runs that same step when the caller already has the
 * module and the impl.
 */
package com.ralneno.driver.service.injection.module;

import com.ralneno.driver.service.service.ServiceCenterService;
import com.ralneno.driver.service.service.impl.ServiceCenterServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesServiceCenterServiceFactory
        implements Factory<ServiceCenterService> {
  private final ServiceModule module;
  private final Provider<ServiceCenterServiceImpl> serviceProvider;

  public ServiceModule_ProvidesServiceCenterServiceFactory(
      ServiceModule module, Provider<ServiceCenterServiceImpl> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ServiceCenterService get() {
    return providesServiceCenterService(module, serviceProvider.get());
  }

  public static ServiceModule_ProvidesServiceCenterServiceFactory create(
      ServiceModule module, Provider<ServiceCenterServiceImpl> serviceProvider) {
    return new ServiceModule_ProvidesServiceCenterServiceFactory(module, serviceProvider);
  }

  public static ServiceCenterService providesServiceCenterService(
      ServiceModule instance, ServiceCenterServiceImpl service) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing the null on.
    return Preconditions.checkNotNull(
        instance.providesServiceCenterService(service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
