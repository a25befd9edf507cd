package unnamed;

public final class ComponentBuilder implements ModuleComponentBuilder {
    public final ParentComponent parent;
    public SettingsModule settingsModule;
    public AnalyticsModule analyticsModule;

    public ApplicationModule applicationModule;
    public NetworkModule networkModule;
    public ClientModule clientModule;
    public com.google.android.gms.internal.ads.qp adsModule;

    @Override
    public final ModuleComponent build() {
        Checks.checkRequirement(applicationModule, ApplicationModule.class);
        Checks.checkRequirement(networkModule, NetworkModule.class);
        Checks.checkRequirement(analyticsModule, AnalyticsModule.class);
        Checks.checkRequirement(settingsModule, SettingsModule.class);
        return new ModuleComponentImpl(parent, settingsModule, analyticsModule, new RequestModule(), new ResponseModule(), new TrackingModule(), new LoaderModule(), applicationModule, networkModule, null, clientModule, adsModule, null);
    }

    public ComponentBuilder(ParentComponent parent, ComponentBuilderMarker unused) {
        this.parent = parent;
    }

    @Override
    public final ModuleComponentBuilder analyticsModule(AnalyticsModule analyticsModule) {
        this.analyticsModule = analyticsModule;
        return this;
    }

    @Override
    public final ModuleComponentBuilder settingsModule(SettingsModule settingsModule) {
        this.settingsModule = settingsModule;
        return this;
    }

    @Override
    public final ModuleComponentBuilder applicationModule(ApplicationModule applicationModule) {
        this.applicationModule = applicationModule;
        return this;
    }

    @Override
    public final ModuleComponentBuilder networkModule(NetworkModule networkModule) {
        this.networkModule = networkModule;
        return this;
    }

    @Override
    public final BaseComponentBuilder clientModule(ClientModule clientModule) {
        this.clientModule = clientModule;
        return this;
    }

    @Override
    public final BaseComponentBuilder adsModule(com.google.android.gms.internal.ads.qp adsModule) {
        this.adsModule = adsModule;
        return this;
    }
}
