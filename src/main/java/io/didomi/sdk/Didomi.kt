package io.didomi.sdk

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.apiEvents.ApiEventsRepository
import io.didomi.sdk.consent.model.ConsentChoices
import io.didomi.sdk.consent.model.ConsentStatus
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import io.didomi.sdk.lifecycle.DidomiLifecycleHandler
import io.didomi.sdk.models.UserStatus
import io.didomi.sdk.user.UserAuthWithHashParams
import io.didomi.sdk.user.UserAuthWithoutParams

/**
 * Entry point of the SDK. Used to initialize and interact with it.
 * Usual interaction starts with:
 * `Didomi.getInstance().initialize(Application, DidomiInitializeParameters)`.
 */
@Keep
class Didomi private constructor() {

    /**
     * Get the [EventsRepository] that handles events propagation in the SDK
     *
     * @return An [EventsRepository] object
     */
    val eventsRepository by lazy { EventsRepository() }

    private val componentProvider = ComponentProvider

    val organizationUserRepository by lazy { OrganizationUserRepository() }

    var isInitialized = false
        private set

    var isReady = false
        private set

    /**
     * Gets whether the SDK is ready and initialized.
     * @return true if the SDK is ready and false otherwise
     */
    fun ready(): Boolean = isReady

    var isError: Boolean = false
        private set

    internal var isInitializeInProgress: Boolean = false

    private val lifecycleHandler = DidomiLifecycleHandler()

    val userAgentRepository by lazy { UserAgentRepository() }

    private val localPropertiesRepository by lazy { LocalPropertiesRepository() }

    internal lateinit var vendorRepository: VendorRepository

    internal lateinit var purposesTranslationsRepository: PurposesTranslationsRepository

    private val initializationEventLock = Any()

    @Keep
    companion object {
        private var currentInstance: Didomi? = null

        /**
         * Get the instance of the `Didomi` using Singleton pattern.
         *
         * @return An `Didomi` object
         */
        @JvmStatic
        fun getInstance(): Didomi {
            // Lazy creation without synchronization; two threads calling this at the same time on
            // first use can each create their own instance.
            if (currentInstance == null) {
                currentInstance = Didomi()
            }
            return currentInstance!!
        }

        /**
         * Clear the current instance
         *
         */
        @JvmStatic
        fun clearInstance() {
            // Only the reference is dropped; the next getInstance call creates a fresh instance
            // that starts uninitialized.
            currentInstance = null
        }

        /**
         * View identifier for showing the Vendor Preferences in the [bulk][Didomi.showPreferences] method.
         */
        const val VIEW_VENDORS = "vendors"

        /**
         * View identifier for showing the Purposes Preferences in the [bulk][Didomi.showPreferences] method.
         */
        const val VIEW_PURPOSES = "purposes"

        /**
         * View identifier for showing the Sensitive Personal Information Preferences in the [bulk][Didomi.showPreferences] method.
         */
        const val VIEW_SPI = "spi"
    }

    /**
     * A [NavigationManager] instance that is used to manage the visibility of UI elements.
     */
    internal lateinit var navigationManager: NavigationManager2

    /**
     * A [UserRepository] instance that is used to store the user information.
     */
    internal lateinit var userRepository: UserRepository

    // SDK internal components
    internal lateinit var didomiInitializeParameters: DidomiInitializeParameters

    // SDK components

    /**
     * A [ConfigurationRepository] instance that is used to store the SDK configuration.
     */
    lateinit var configurationRepository: ConfigurationRepository

    /**
     * An [ApiEventsRepository] instance that is used to send Api Events.
     */
    lateinit var apiEventsRepository: ApiEventsRepository

    /**
     * A [ConsentRepository] instance that is used for managing the consent logic.
     */
    internal lateinit var consentRepository: ConsentRepository

    /**
     * User choices provider to let the rest of the SDK get users choices.
     */
    internal lateinit var userChoicesInfoProvider: UserChoicesInfoProvider

    /**
     * A [UiProvider] instance that is used for managing the UI wrappers
     */
    internal lateinit var uiProvider: UiProvider

    /**
     * A [UiStateRepository] instance that stores global UI properties
     */
    internal lateinit var uiStateRepository: UiStateRepository

    /**
     * A [ResourcesHelper] instance that is used for handling resources in the SDK.
     */
    internal lateinit var resourcesHelper: ResourcesHelper

    /**
     * A [UserStatusRepository] instance that is used for computing user status from
     * consent choices.
     */
    internal lateinit var userStatusRepository: UserStatusRepository

    /**
     * A [ConnectivityHelper] instance that is used for getting the connectivity and HTTP status
     * from the SDK.
     */
    internal lateinit var connectivityHelper: ConnectivityHelper
    internal lateinit var httpRequestHelper: HttpRequestHelper
    lateinit var languagesHelper: LanguagesHelper
    internal lateinit var contextHelper: ContextHelper
    lateinit var countryHelper: CountryHelper
    internal lateinit var iabStorageRepository: IabStorageRepository
    internal lateinit var remoteFilesHelper: RemoteFilesHelper
    internal lateinit var sharedPreferences: SharedPreferences
    internal lateinit var syncRepository: SyncRepository
    internal lateinit var languageReceiver: LanguageReceiver

    // Set when a reset is requested before the SDK is ready
    private var requestResetAtInitialize = false

    /**
     * Returns whether the organization user differs from the one recorded at the last sync, and
     * resets consent when both are known and differ.
     */
    @Throws(DidomiNotReadyException::class)
    private fun handleOrganizationUserChange(): Boolean {
        val newOrganizationUserId = organizationUserRepository.getOrganizationUser()?.id
        val lastSyncedUserId = consentRepository.getConsent().lastSyncedUserId
        val organizationUserHasChanged = lastSyncedUserId != newOrganizationUserId
        // A reset happens only when a user was synced before and the new ID is not blank; a first
        // user after an anonymous sync, or clearing the user, keeps the stored consent.
        if (lastSyncedUserId != null && organizationUserHasChanged && !newOrganizationUserId.isNullOrBlank()) {
            reset()
        }

        // The return value is true even when no reset happened, for example when the user was set
        // for the first time or cleared; sync then omits lastSyncDate.
        return organizationUserHasChanged
    }

    /**
     * Gets the [Component] instance used by the SDK for injection.
     */
    internal val component: Component
        get() {
            // Only logged, never thrown: the component is returned even before the SDK is ready.
            if (!isReady) {
                Log.e("Injection Component requested while Didomi is not initialized!")
            }
            return componentProvider.getComponent()
        }

    /**
     * Initialize the SDK. The SDK must be initialized before anything else.
     *
     * @param application The application instance
     * @param apiKey The API key for your Didomi organisation
     * @param localConfigurationPath The URL to your local configuration (usually assets asset:///)
     * @param remoteConfigurationUrl The URL to your remote configuration
     * @param providerId A provider ID if you want to support multiple providers with a single app (optional)
     * @param disableDidomiRemoteConfig Whether the Didomi remote configuration is disabled
     * @param languageCode The language code to use (optional)
     * @param noticeId The notice ID to use (optional)
     */
    @Deprecated("")
    @JvmOverloads
    @Throws(Exception::class)
    fun initialize(
        application: Application,
        apiKey: String?,
        localConfigurationPath: String?,
        remoteConfigurationUrl: String?,
        providerId: String?,
        disableDidomiRemoteConfig: Boolean = true,
        languageCode: String? = null,
        noticeId: String? = null
    ) {
        // Only null is rejected here; empty or malformed keys are left to ParametersValidator
        // during initialization.
        if (apiKey == null) {
            throw Exception("Invalid Didomi API key")
        }
        initialize(
            application,
            DidomiInitializeParameters(
                apiKey,
                localConfigurationPath,
                remoteConfigurationUrl,
                providerId,
                disableDidomiRemoteConfig,
                languageCode,
                noticeId
            )
        )
    }

    /**
     * Initialize the SDK. The SDK must be initialized before anything else.
     *
     * @param application The application instance
     * @param parameters Parameters to initialize the SDK
     */
    @Throws(Exception::class)
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        // Do not perform double initialization
        synchronized(initializationEventLock) {
            // Checked and set under the same lock as the end of the background initialization, so
            // two concurrent initialize calls cannot both start the worker.
            if (isInitializeInProgress) {
                Log.w("Not initializing the SDK as an initialization is already in progress.")
                return
            }
            // ready() is evaluated first so that isNoticeVisible and isPreferencesVisible, which
            // throw when not ready, are only reached once the SDK is ready.
            if (ready() && (isNoticeVisible() || isPreferencesVisible())) {
                Log.w("Not initializing the SDK as UI is already displayed. Close all UI elements before initializing again.")
                return
            }
            // Clearing the error here means onError registered after this point waits for the
            // outcome of this run instead of firing for the previous failure.
            isError = false
            isInitializeInProgress = true
        }
        Logger.init()

        // Set before the worker runs and never cleared, so it stays true even when the background
        // initialization fails.
        isInitialized = true
        ThreadRunner.run({
            // Initialize components component
            try {
                // Validation, component creation and injection all run on the worker thread; any
                // exception from them ends this run with an ErrorEvent and leaves the lateinit
                // repositories possibly unassigned.
                ParametersValidator.validate(parameters)
                // Components
                componentProvider.init(application.applicationContext, eventsRepository, userAgentRepository, organizationUserRepository, localPropertiesRepository, parameters)
                // Injection assigns the lateinit repositories of this instance; every later step,
                // including refresh below, depends on it having run.
                componentProvider.getComponent().inject(this)
                userChoicesInfoProvider.refresh()
                Logger.log("SDK configuration loaded")

                iabStorageRepository.init(configurationRepository, sharedPreferences)
                Logger.log("Consent parameters initialized")
            } catch (ex: Exception) {
                Log.e("Unable to initialize the SDK", ex)
                Logger.log("SDK encountered an error")

                // When a previous initialization already succeeded, a failing re-initialization is
                // only logged: isError stays false and no ErrorEvent is published. Either way the
                // run is over, so a later initialize call is not refused.
                synchronized(initializationEventLock) {
                    isInitializeInProgress = false
                    if (!ready()) {
                        isError = true

                        // Propagate the error event only if we are not already ready.
                        eventsRepository.publish(ErrorEvent(ex.message))
                    }
                }
                return@run
            }

            // Load asynchronous parts of the SDK
            synchronized(initializationEventLock) {
                // isReady is set before the pending reset and the sync, because resetComponents
                // and the consent checks used here call readyOrThrow.
                isReady = true
                isInitializeInProgress = false
                try {
                    // isConsentRequired throws unless ready, so this update must stay after
                    // isReady is set.
                    iabStorageRepository.update(sharedPreferences, isConsentRequired())
                    // Reset if a cleanup has been requested prior to that.
                    if (requestResetAtInitialize) {
                        resetComponents()
                    }

                    // Sync while blocking the whole initialization thread
                    sync(true, null)

                    // Published inside the lock after isInitializeInProgress was cleared, so an
                    // onReady call either runs immediately afterwards or has already registered
                    // its listener.
                    eventsRepository.publish(ReadyEvent())
                    Logger.log("SDK is ready!")
                    preparePageViewEvent(application)
                } catch (ex: Exception) {
                    Log.e("Unable to initialize the SDK", ex)
                    Logger.log("SDK encountered an error")
                }
            }
        })
    }

    /**
     * Prepare a page view event.
     * @param application to register the events tracking
     */
    private fun preparePageViewEvent(application: Application) {
        // The listener sends a page view through apiEventsRepository for each page view reported
        // by PageViewTracker.
        PageViewTracker.track(application, object : PageViewTracker.PageViewListener {
            override fun onPageView() {
                apiEventsRepository.sendPageView()
            }
        })
    }

    /**
     * Perform a sync of the SDK with the backend servers.
     *
     * @param blocking Whether this method should block the current thread
     * @param activity By providing an `activity`, it will call the [setupUI] method
     * automatically when sync is done.
     */
    @Throws(DidomiNotReadyException::class)
    fun sync(
        blocking: Boolean,
        activity: FragmentActivity? = null
    ): Boolean {
        // When syncRepository refuses to sync, no parameters are built, no UI listener is
        // registered and false is returned.
        if (syncRepository.canSync()) {
            // If the user has changed, reset data
            val organizationUserHasChanged = handleOrganizationUserChange()

            // After a user change the last sync date is sent as null, so the backend treats this
            // as a first sync for the new user.
            val syncConfiguration = SyncParameters(
                configurationRepository.remoteConfig.apiKey,
                if (organizationUserHasChanged) null else consentRepository.getConsent().lastSyncDate,
                contextHelper.getApplicationId(),
                userAgentRepository.getUserAgent(),
                configurationRepository.configVersion,
                contextHelper.getOsVersion(),
                contextHelper.getAppVersion(),
                contextHelper.getContextInfo(),
                userRepository.getUserInfo(),
                consentRepository.getConsent().created,
                consentRepository.getConsent().updated,
                ConsentChoices(
                    ConsentChoicesHelper.enabledPurposeIds(consentRepository.getConsent()),
                    ConsentChoicesHelper.disabledPurposeIds(consentRepository.getConsent())
                ),
                ConsentChoices(
                    ConsentChoicesHelper.enabledLegitimatePurposeIds(consentRepository.getConsent()),
                    ConsentChoicesHelper.disabledLegitimatePurposeIds(consentRepository.getConsent())
                ),
                ConsentChoices(
                    ConsentChoicesHelper.enabledVendorIds(consentRepository.getConsent()),
                    ConsentChoicesHelper.disabledVendorIds(consentRepository.getConsent())
                ),
                ConsentChoices(
                    ConsentChoicesHelper.enabledLegIntVendorIds(consentRepository.getConsent()),
                    ConsentChoicesHelper.disabledLegIntVendorIds(consentRepository.getConsent())
                ),
                consentRepository.getTcString(),
                consentRepository.getAdditionalConsentString()
            )

            // The UI listener is registered before the sync starts so that a syncDone published
            // during a blocking sync is not missed.
            activity?.let { this.setupUIOnSyncDone(it) }

            // The blocking variant runs the sync on the calling thread; initialize uses it on its
            // worker thread while holding the initialization lock.
            if (blocking) {
                syncRepository.sync(syncConfiguration)
            } else {
                syncRepository.syncAsync(syncConfiguration)
            }
            return true
        }
        return false
    }

    /**
     * If the SDK is ready, perform a non-blocking sync of the SDK with the backend servers when a sync is possible.
     */
    @Throws(DidomiNotReadyException::class)
    fun syncIfRequired(activity: FragmentActivity? = null) {
        // When not ready the call is a no-op, so setUser before initialization only stores the
        // user and its sync happens during initialization.
        if (ready()) {
            sync(false, activity)
        }
    }

    /**
     * Setup the UI for showing the notice and storing the consent if needed (with reference to the `activity`).
     *
     * @param activity The current `FragmentActivity`
     */
    fun setupUI(activity: FragmentActivity?) {
        activity?.also {
            // Only a warning: the lifecycle handler is attached even from a background thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Log.e("IMPORTANT: you are calling the setupUI method from a thread other than the main thread. This method must be called from the main thread to prevent unexpected issues.")
            }

            lifecycleHandler.attach(it)
        } ?: Log.w("Activity passed to setupUI is null")
    }

    /**
     * Reset the consent of the user.
     */
    @Throws(DidomiNotReadyException::class)
    fun reset() {
        // The same lock as initialization, so a reset cannot interleave with the ready transition
        // and a request made just before it is not lost.
        synchronized(initializationEventLock) {
            if (isReady) {
                resetComponents()
            } else {
                // Deferred request, applied by initialize right after the SDK becomes ready and
                // cleared by resetComponents.
                requestResetAtInitialize = true
            }
        }
    }

    @Throws(DidomiNotReadyException::class)
    private fun resetComponents() {
        // Guard for direct callers; both call sites already ensure the SDK is ready.
        readyOrThrow()

        consentRepository.reset()
        userChoicesInfoProvider.refresh()
        userRepository.reset()
        uiStateRepository.setStateDirty(false)
        // Cleared on every reset, so an explicit reset after readiness also consumes any pending
        // deferred request.
        requestResetAtInitialize = false
    }

    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun setUser(organizationUserId: String, organizationUserIdAuthAlgorithm: String, organizationUserIdAuthSid: String, organizationUserIdAuthSalt: String?, organizationUserIdAuthDigest: String) {
        // The salt is moved to the last argument to match the UserAuthWithHashParams parameter
        // order.
        setUser(UserAuthWithHashParams(organizationUserId, organizationUserIdAuthAlgorithm, organizationUserIdAuthSid, organizationUserIdAuthDigest, organizationUserIdAuthSalt))
    }

    /**
     * Set the user ID to be remembered. This will be sent to the backend.
     * This sync is not blocking synchronisation.
     *
     * @param organizationUserId The user ID
     * @param activity Recreates the UIs after user synchronisation, if needed
     */
    @JvmOverloads
    @Throws(DidomiNotReadyException::class)
    fun setUser(organizationUserId: String, activity: FragmentActivity? = null) {
        // The user is stored even when the SDK is not ready; the sync then happens at
        // initialization instead of now.
        organizationUserRepository.setOrganizationUser(UserAuthWithoutParams(organizationUserId))
        syncIfRequired(activity)
    }

    /**
     * Set the user ID to be remembered. This will be sent to the backend.
     * This sync is not blocking synchronisation.
     *
     * @param userAuthParams The user information
     * @param activity Recreates the UIs after user synchronisation, if needed
     */
    @JvmOverloads
    @Throws(DidomiNotReadyException::class)
    fun setUser(userAuthParams: UserAuthParams, activity: FragmentActivity? = null) {
        organizationUserRepository.setOrganizationUser(userAuthParams)
        syncIfRequired(activity)
    }

    /**
     * Clear the current user ID.
     */
    @Throws(DidomiNotReadyException::class)
    fun clearUser() {
        readyOrThrow()

        // The stored user is cleared before the last sync data, so the next sync is treated as a
        // first sync without a user.
        organizationUserRepository.setOrganizationUser(null)
        userRepository.reset()
        // Clearing the last synced user and date means a later setUser will not trigger the reset
        // in handleOrganizationUserChange, as lastSyncedUserId is null.
        consentRepository.updateLastSync(null, null)
        // Re-applies the current choices with new timestamps and source "external", which also
        // publishes the matching events.
        consentRepository.setUserChoices(
                updateCreatedAndUpdatedTimestamps = true,
                source = "external",
                eventsRepository = eventsRepository,
                apiEventsRepository = apiEventsRepository)
    }

    /**
     * Set the user consent status for purposes and vendors.
     * This is a replacement method for the following:
     * - [setUserAgreeToAll]
     * - [setUserDisagreeToAll]
     *
     * @param purposesConsentStatus Consent status for purposes
     * @param purposesLIStatus Legitimate interest status for purposes
     * @param vendorsConsentStatus Consent status for vendors
     * @param vendorsLIStatus Legitimate interest status for vendors
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Throws(DidomiNotReadyException::class)
    fun setUserStatus(
        purposesConsentStatus: Boolean,
        purposesLIStatus: Boolean,
        vendorsConsentStatus: Boolean,
        vendorsLIStatus: Boolean): Boolean {
        readyOrThrow()
        return consentRepository.setUserStatus(
                purposesConsentStatus = purposesConsentStatus,
                purposesLIStatus = purposesLIStatus,
                vendorsConsentStatus = vendorsConsentStatus,
                vendorsLIStatus = vendorsLIStatus,
                source = "external",
                apiEventsRepository = apiEventsRepository,
                eventsRepository = eventsRepository
        )
    }

    /**
     * Set the user consent status for purposes and vendors.
     *
     * @param enabledConsentPurposes Changes the consent status of all the enabled [Purpose] for consent
     * @param disabledConsentPurposes Changes the consent status of all the disabled [Purpose] for consent
     * @param enabledLIPurposes Changes the consent status of all the enabled [Purpose] for legitimate interest
     * @param disabledLIPurposes Changes the consent status of all the disabled [Purpose] for legitimate interest
     * @param enabledConsentVendors Changes the consent status of all the enabled [Vendor] for consent
     * @param disabledConsentVendors Changes the consent status of all the disabled [Vendor] for consent
     * @param enabledLIVendors Changes the consent status of all the enabled [Vendor] for legitimate interest
     * @param disabledLIVendors Changes the consent status of all the disabled [Vendor] for legitimate interest
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Deprecated("")
    @JvmOverloads
    @Throws(DidomiNotReadyException::class)
    fun setUserStatusFromObjects(
        enabledConsentPurposes: Set<Purpose>?,
        disabledConsentPurposes: Set<Purpose>?,
        enabledLIPurposes: Set<Purpose>?,
        disabledLIPurposes: Set<Purpose>?,
        enabledConsentVendors: Set<Vendor>?,
        disabledConsentVendors: Set<Vendor>?,
        enabledLIVendors: Set<Vendor>?,
        disabledLIVendors: Set<Vendor>?,
        sendAPIEvent: Boolean = true): Boolean {
        readyOrThrow()

        return consentRepository.setUserStatusFromObjects(
                enabledConsentPurposes,
                disabledConsentPurposes,
                enabledLIPurposes,
                disabledLIPurposes,
                enabledConsentVendors,
                disabledConsentVendors,
                enabledLIVendors,
                disabledLIVendors,
                sendAPIEvent,
                "external",
                apiEventsRepository,
                eventsRepository
        )
    }

    /**
     * Set the user consent status for purposes and vendors.
     *
     * @param enabledConsentPurposeIds IDs of enabled [Purpose] for consent
     * @param disabledConsentPurposeIds IDs of disabled [Purpose] for consent
     * @param enabledLIPurposeIds IDs of enabled [Purpose] for legitimate interest
     * @param disabledLIPurposeIds IDs of disabled [Purpose] for legitimate interest
     * @param enabledConsentVendorIds IDs of enabled [Vendor] for consent
     * @param disabledConsentVendorIds IDs of disabled [Vendor] for consent
     * @param enabledLIVendorIds IDs of enabled [Vendor] for legitimate interest
     * @param disabledLIVendorIds IDs of disabled [Vendor] for legitimate interest
     * @param sendAPIEvent Whether an API event is sent
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun setUserStatus(
        enabledConsentPurposeIds: Set<String>?,
        disabledConsentPurposeIds: Set<String>?,
        enabledLIPurposeIds: Set<String>?,
        disabledLIPurposeIds: Set<String>?,
        enabledConsentVendorIds: Set<String>?,
        disabledConsentVendorIds: Set<String>?,
        enabledLIVendorIds: Set<String>?,
        disabledLIVendorIds: Set<String>?,
        sendAPIEvent: Boolean): Boolean {
        readyOrThrow()

        return consentRepository.updateUserStatus(
                userStatusUpdate = UserStatusUpdate(
                        enabledConsentPurposeIds = enabledConsentPurposeIds,
                        disabledConsentPurposeIds = disabledConsentPurposeIds,
                        enabledLegIntPurposeIds = enabledLIPurposeIds,
                        disabledLegIntPurposeIds = disabledLIPurposeIds,
                        enabledConsentVendorIds = enabledConsentVendorIds,
                        disabledConsentVendorIds = disabledConsentVendorIds,
                        enabledLegIntVendorIds = enabledLIVendorIds,
                        disabledLegIntVendorIds = disabledLIVendorIds,
                        updateCreatedAndUpdatedTimestamps = sendAPIEvent,
                        source = "external"
                ),
                apiEventsRepository = apiEventsRepository,
                eventsRepository = eventsRepository
        )
    }

    /**
     * Set the user consent status for purposes and vendors.
     *
     * @param enabledConsentPurposeIds IDs of enabled [Purpose] for consent
     * @param disabledConsentPurposeIds IDs of disabled [Purpose] for consent
     * @param enabledLIPurposeIds IDs of enabled [Purpose] for legitimate interest
     * @param disabledLIPurposeIds IDs of disabled [Purpose] for legitimate interest
     * @param enabledConsentVendorIds IDs of enabled [Vendor] for consent
     * @param disabledConsentVendorIds IDs of disabled [Vendor] for consent
     * @param enabledLIVendorIds IDs of enabled [Vendor] for legitimate interest
     * @param disabledLIVendorIds IDs of disabled [Vendor] for legitimate interest
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Throws(DidomiNotReadyException::class)
    fun setUserStatus(
        enabledConsentPurposeIds: Set<String>?,
        disabledConsentPurposeIds: Set<String>?,
        enabledLIPurposeIds: Set<String>?,
        disabledLIPurposeIds: Set<String>?,
        enabledConsentVendorIds: Set<String>?,
        disabledConsentVendorIds: Set<String>?,
        enabledLIVendorIds: Set<String>?,
        disabledLIVendorIds: Set<String>?): Boolean {
        readyOrThrow()

        return consentRepository.updateUserStatus(
                userStatusUpdate = UserStatusUpdate(
                        enabledConsentPurposeIds = enabledConsentPurposeIds,
                        disabledConsentPurposeIds = disabledConsentPurposeIds,
                        enabledLegIntPurposeIds = enabledLIPurposeIds,
                        disabledLegIntPurposeIds = disabledLIPurposeIds,
                        enabledConsentVendorIds = enabledConsentVendorIds,
                        disabledConsentVendorIds = disabledConsentVendorIds,
                        enabledLegIntVendorIds = enabledLIVendorIds,
                        disabledLegIntVendorIds = disabledLIVendorIds,
                        updateCreatedAndUpdatedTimestamps = true,
                        source = "external"
                ),
                apiEventsRepository = apiEventsRepository,
                eventsRepository = eventsRepository
        )
    }

    /**
     * Set the user consent status for purposes and vendors.
     *
     * @param enabledConsentPurposeIds IDs of enabled [Purpose] for consent
     * @param disabledConsentPurposeIds IDs of disabled [Purpose] for consent
     * @param disabledLIPurposeIds IDs of disabled [Purpose] for legitimate interest
     * @param enabledLIPurposeIds IDs of enabled [Purpose] for legitimate interest
     * @param enabledConsentVendorIds IDs of enabled [Vendor] for consent
     * @param disabledConsentVendorIds IDs of disabled [Vendor] for consent
     * @param disabledLIVendorIds IDs of disabled [Vendor] for legitimate interest
     * @param enabledLIVendorIds IDs of enabled [Vendor] for legitimate interest
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun setUserConsentStatus(
        enabledConsentPurposeIds: Set<String>?,
        disabledConsentPurposeIds: Set<String>?,
        enabledLIPurposeIds: Set<String>?,
        disabledLIPurposeIds: Set<String>?,
        enabledConsentVendorIds: Set<String>?,
        disabledConsentVendorIds: Set<String>?,
        enabledLIVendorIds: Set<String>?,
        disabledLIVendorIds: Set<String>?): Boolean {
        return setUserStatus(
                enabledConsentPurposeIds = enabledConsentPurposeIds,
                disabledConsentPurposeIds = disabledConsentPurposeIds,
                enabledLIPurposeIds = enabledLIPurposeIds,
                disabledLIPurposeIds = disabledLIPurposeIds,
                enabledConsentVendorIds = enabledConsentVendorIds,
                disabledConsentVendorIds = disabledConsentVendorIds,
                enabledLIVendorIds = enabledLIVendorIds,
                disabledLIVendorIds = disabledLIVendorIds,
                sendAPIEvent = true)
    }

    /**
     * Set the user consent status for purposes and vendors.
     *
     * @param enabledConsentPurposes Changes the consent status of all the enabled [Purpose] for consent
     * @param disabledConsentPurposes Changes the consent status of all the disabled [Purpose] for consent
     * @param disabledLIPurposes Changes the consent status of all the disabled [Purpose] for legitimate interest
     * @param enabledLIPurposes Changes the consent status of all the enabled [Purpose] for legitimate interest
     * @param enabledConsentVendors Changes the consent status of all the enabled [Vendor] for consent
     * @param disabledConsentVendors Changes the consent status of all the disabled [Vendor] for consent
     * @param enabledLIVendors Changes the consent status of all the enabled [Vendor] for legitimate interest
     * @param disabledLIVendors Changes the consent status of all the disabled [Vendor] for legitimate interest
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun setUserConsentStatusFromObjects(
        enabledConsentPurposes: Set<Purpose>?,
        disabledConsentPurposes: Set<Purpose>?,
        enabledLIPurposes: Set<Purpose>?,
        disabledLIPurposes: Set<Purpose>?,
        enabledConsentVendors: Set<Vendor>?,
        disabledConsentVendors: Set<Vendor>?,
        enabledLIVendors: Set<Vendor>?,
        disabledLIVendors: Set<Vendor>?): Boolean {
        return setUserStatusFromObjects(
                enabledConsentPurposes = enabledConsentPurposes,
                disabledConsentPurposes = disabledConsentPurposes,
                enabledLIPurposes = enabledLIPurposes,
                disabledLIPurposes = disabledLIPurposes,
                enabledConsentVendors = enabledConsentVendors,
                disabledConsentVendors = disabledConsentVendors,
                enabledLIVendors = enabledLIVendors,
                disabledLIVendors = disabledLIVendors,
                sendAPIEvent = true)
    }

    /**
     * Sets that the user has agreed all purposes and vendors.
     *
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Throws(DidomiNotReadyException::class)
    fun setUserAgreeToAll(): Boolean {
        return setUserStatus(
            purposesConsentStatus = true,
            purposesLIStatus = true,
            vendorsConsentStatus = true,
            vendorsLIStatus = true
        )
    }

    /**
     * Sets that the user has disagreed all purposes and vendors.
     *
     * @return Flag to indicate whether or not the current user status was updated
     */
    @Throws(DidomiNotReadyException::class)
    fun setUserDisagreeToAll(): Boolean {
        return setUserStatus(
            purposesConsentStatus = false,
            purposesLIStatus = false,
            vendorsConsentStatus = false,
            vendorsLIStatus = false
        )
    }

    /**
     * Get the user consent status for a specific purpose ID.
     * This applies the default SDK behavior which disables all the [Purpose]s. If this method returns null, consider it as the default denied state
     *
     * @param purposeId ID of a [Purpose]
     * @return `true` for enabled [Purpose], `false` for disabled [Purpose] or `null` if not applicable
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserConsentStatusForPurpose(
        purposeId: String
    ): Boolean? {
        readyOrThrow()

        // When consent is not required every purpose is reported as enabled, whatever was stored.
        if (!isConsentRequired()) {
            return true
        }

        // Any status other than ENABLE or DISABLE maps to null, which callers should treat as
        // denied.
        return when (consentRepository.getConsentStatusForPurpose(purposeId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    /**
     * Get the user consent status for a specific vendor ID.
     * This applies the default SDK behavior which disables all the [Vendor]s. If this method returns null, consider it as the default denied state.
     *
     * @param vendorId ID of a [Vendor]
     * @return `true` for enabled [Vendor], `false` for disabled [Vendor] or `null` if not applicable
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserConsentStatusForVendor(
        vendorId: String
    ): Boolean? {
        readyOrThrow()

        // Same short-circuit as for purposes: no consent required means every vendor reads as
        // enabled.
        if (!isConsentRequired()) {
            return true
        }

        return when (consentRepository.getConsentStatusForVendor(vendorId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    /**
     * Get the user consent status for a specific vendor ID, taking into account both the user consent
     * for the vendor and the user consent for the required purposes of that vendor.
     * This applies the default SDK behavior which disables all the [Vendor]s. If this method returns null, consider it as the default denied state.
     *
     * @param vendorId ID of a [Vendor]
     * @return `true` for consent for the [Vendor], `false` for no consent from the user for the [Vendor] or its required [Purpose]s, or `null` if not applicable
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserConsentStatusForVendorAndRequiredPurposes(
        vendorId: String
    ): Boolean? {
        readyOrThrow()

        // Returns true for every vendor when consent is not required, without looking at its
        // required purposes.
        if (!isConsentRequired()) {
            return true
        }

        return when (consentRepository.getConsentStatusForVendorAndRequiredPurposes(vendorId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    /**
     * Get the user legitimate interest status for a specific purpose ID.
     *
     * @param purposeId ID of a [Purpose]
     * @return `true` for enabled legitimate interest for the [Purpose], `false` for disabled legitimate interest for the [Purpose] or `null` if not applicable
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserLegitimateInterestStatusForPurpose(
        purposeId: String
    ): Boolean? {
        readyOrThrow()

        // Legitimate interest also reads as enabled for all purposes when consent is not required.
        if (!isConsentRequired()) {
            return true
        }

        return when (consentRepository.getLegitimateInterestStatusForPurpose(purposeId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    /**
     * Get the user legitimate interest status for a specific vendor ID.
     *
     * @param vendorId ID of a [Vendor]
     * @return `true` for enabled legitimate interest for the [Vendor], `false` for disabled legitimate interest for the [Vendor] or `null` if not applicable
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserLegitimateInterestStatusForVendor(
        vendorId: String
    ): Boolean? {
        readyOrThrow()

        // Legitimate interest reads as enabled for all vendors when consent is not required.
        if (!isConsentRequired()) {
            return true
        }

        return when (consentRepository.getLegitimateInterestStatusForVendor(vendorId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> null
        }
    }

    /**
     * Get the user legitimate interest status for a specific vendor ID, taking into account both
     * the user legitimate interest for the vendor and the user legitimate interest for the required
     * purposes of that vendor.
     *
     * @param vendorId ID of a [Vendor]
     * @return `true` for consent for the [Vendor], `false` for no consent from the user for the [Vendor] or its required [Purpose]s
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserLegitimateInterestStatusForVendorAndRequiredPurposes(
            vendorId: String
    ): Boolean {
        readyOrThrow()

        // Unlike the other getters, this one returns a non-null Boolean, so the undecided case
        // needs a fallback.
        if (!isConsentRequired()) {
            return true
        }

        // An undecided status yields true only when the vendor is among the required vendors, and
        // false otherwise.
        return when (consentRepository.getLegitimateInterestStatusForVendorAndRequiredPurposes(vendorId)) {
            ConsentStatus.ENABLE -> true
            ConsentStatus.DISABLE -> false
            else -> {
                // Fall back on whether the vendor is among the required vendors
                VendorUtils.contains(vendorRepository.getRequiredVendors(), vendorId)
            }
        }
    }


    val userStatus: UserStatus
        /**
         * Get the user consent and legitimate interests status for purposes and vendors.
         *
         * @return A UserStatus object with purposesConsentStatus, purposesLIStatus, vendorsConsentStatus, vendorsLIStatus dictionaries containing entries of purpose/vendor ID -> boolean status
         */
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return userStatusRepository.getUserStatus()
        }

    /**
     * Flag indicating whether a consent and/or a user status have been stored.
     */
    @Throws(DidomiNotReadyException::class)
    fun getHasAnyStatus(): Boolean {
        readyOrThrow()

        return consentRepository.hasAnyStatus()
    }

    /**
     * Flag indicating whether the user consent and/or legitimate interest choices for purposes are
     * fully specified (i.e. a valid choice has been made for every purpose)
     */
    @Throws(DidomiNotReadyException::class)
    fun isUserStatusPartial(): Boolean {
        readyOrThrow()

        return consentRepository.isUserStatusPartial()
    }

    /**
     * Flag indicating whether the user consent choices for purposes are fully specified
     * (i.e. a valid choice has been made for every purpose)
     */
    @Throws(DidomiNotReadyException::class)
    fun isUserConsentStatusPartial(): Boolean {
        readyOrThrow()

        return consentRepository.isUserConsentStatusPartial()
    }

    /**
     * Flag indicating whether the user legitimate interest choices for purposes are fully specified
     * (i.e. a valid choice has been made for every purpose)
     */
    @Throws(DidomiNotReadyException::class)
    fun isUserLegitimateInterestStatusPartial(): Boolean {
        readyOrThrow()

        return consentRepository.isUserLegitimateInterestStatusPartial()
    }

    /**
     * Get single user status for vendor ID. Returns TRUE if consent and legitimate interest have been given for the vendor.
     *
     * @param vendorId Vendor identifier
     * @return User status
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getUserStatusForVendor(
        vendorId: String
    ): Boolean {
        readyOrThrow()

        // Null when the ID is unknown; the implicit grants below then never apply and an undecided
        // status stays false.
        val vendor = vendorRepository.getVendor(vendorId)

        var consentStatus = getUserConsentStatusForVendor(vendorId)
        // A vendor with an empty purposeIds list needs no consent, so an undecided consent counts
        // as granted.
        if (consentStatus == null && vendor?.purposeIds?.isEmpty() == true) {
            // If consent is not declared but no consent is actually required for this vendor,
            // consent is implicitly granted
            consentStatus = true
        }

        var liStatus = getUserLegitimateInterestStatusForVendor(vendorId)
        // A vendor with an empty legIntPurposeIds list needs no legitimate interest, so an
        // undecided status counts as granted.
        if (liStatus == null && vendor?.legIntPurposeIds?.isEmpty() == true) {
            // If LI is not declared but no LI is actually required for this vendor,
            // LI is implicitly granted
            liStatus = true
        }

        // Both must be exactly true; a remaining null is treated as not given.
        return consentStatus == true && liStatus == true
    }

    /**
     * Retrieve a [Purpose] for this purposeId with texts in the current language selected by the user
     *
     * @param purposeId The purpose identifier
     * @return A [Purpose] for this purposeId or null if no purpose is found
     */
    @Throws(DidomiNotReadyException::class)
    fun getPurpose(purposeId: String) : Purpose? {
        readyOrThrow()

        return vendorRepository.getPurpose(purposeId)
    }

    /**
     * Retrieve a [Vendor] for this vendorId with texts in the current language selected by the user
     *
     * @param vendorId The vendor identifier
     * @return A [Vendor] for this vendorId or null if no vendor is found
     */
    @Throws(DidomiNotReadyException::class)
    fun getVendor(
        vendorId: String
    ): Vendor? {
        readyOrThrow()

        return vendorRepository.getVendor(vendorId)
    }

    /**
     * Get the number of IAB vendors
     */
    val iabVendorCount: Int
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getVendorCount()
        }

    /**
     * Get the number of non IAB vendors
     */
    val nonIabVendorCount: Int
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getNonIabVendorCount()
        }

    /**
     * Get the number of all vendors (IAB and non IAB)
     */
    val totalVendorCount: Int
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getTotalVendorCount()
        }

    /**
     * Get the list of the currently disabled [Purpose] for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getDisabledPurposes(): Set<Purpose> {
        readyOrThrow()

        return consentRepository.getConsent().disabledPurposes.values.toSet()
    }

    /**
     * Get the list of the currently disabled [Purpose] ID for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getDisabledPurposeIds(): Set<String> {
        readyOrThrow()

        return ConsentChoicesHelper.disabledPurposeIds(consentRepository.getConsent())
    }

    /**
     * Get the list of the currently disabled [Vendor] for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getDisabledVendors(): Set<Vendor> {
        readyOrThrow()

        return consentRepository.getConsent().disabledVendors.values.toSet()
    }

    /**
     * Get the list of the currently disabled [Vendor] ID for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getDisabledVendorIds(): Set<String> {
        readyOrThrow()

        return ConsentChoicesHelper.disabledVendorIds(consentRepository.getConsent())
    }

    /**
     * Get the list of the currently enabled [Purpose] for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getEnabledPurposes(): Set<Purpose> {
        readyOrThrow()

        // Converted to a new Set, so the result does not share the collection returned by the
        // repository.
        return consentRepository.getEnabledPurposes().toList().toSet()
    }

    /**
     * Get the list of the currently enabled [Purpose] ID for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getEnabledPurposeIds(): Set<String> {
        readyOrThrow()

        return consentRepository.getEnabledPurposeIds()
    }

    /**
     * Get the list of the currently enabled [Vendor] for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getEnabledVendors(): Set<Vendor> {
        readyOrThrow()

        return consentRepository.getConsent().enabledVendors.values.toSet()
    }

    /**
     * Get the list of the currently enabled [Vendor] ID for consent
     */
    @Deprecated("")
    @Throws(DidomiNotReadyException::class)
    fun getEnabledVendorIds(): Set<String> {
        readyOrThrow()

        return ConsentChoicesHelper.enabledVendorIds(consentRepository.getConsent())
    }

    val requiredPurposes: Set<Purpose>
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getRequiredPurposes()
        }

    val requiredVendors: Set<Vendor>
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getRequiredVendors()
        }

    val requiredPurposeIds: Set<String>
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getRequiredPurposeIds()
        }

    val requiredVendorIds: Set<String>
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return vendorRepository.getRequiredVendorIds()
        }

    /**
     * Get the query string corresponding to the current consents, to be used in a WebView.
     * Do not get this more often than necessary.
     *
     * @return The query string corresponding to the current consents
     */
    val queryStringForWebView: String
        @Throws(DidomiNotReadyException::class)
        get() {
            readyOrThrow()

            return QueryStringBuilder.build(consentRepository.getConsent(),
                contextHelper.getContextInfo(),
                userRepository.getUserInfo())
        }

    /**
     * Get the JavaScript code corresponding to the current consents, to be used in a WebView.
     * Do not get this more often than necessary.
     *
     * @param extra Optional extra value passed along when building the JavaScript code
     * @return The JavaScript code corresponding to the current consents
     */
    @JvmOverloads
    @Throws(DidomiNotReadyException::class)
    fun getJavaScriptForWebView(
        extra: String? = null): String {
        readyOrThrow()

        return QueryStringBuilder.buildJavaScript(
            consentRepository.getConsent(),
            contextHelper.getContextInfo(),
            userRepository.getUserInfo(),
            extra)
    }

    /**
     * Show the preferences to manage the consent on purposes and vendors.
     *
     * @param activity The current `Activity` to use to load the fragment in a `FragmentTransaction`
     * @param view By passing [VIEW_VENDORS] or [VIEW_SPI], it will open the preferences on that view
     */
    @JvmOverloads
    @Throws(DidomiNotReadyException::class)
    fun showPreferences(activity: FragmentActivity?, view: String? = null) {
        readyOrThrow()

        // VIEW_PURPOSES, null and any unknown string all open the default preferences view.
        val preferencesView = when (view) {
            VIEW_VENDORS -> {
                PreferencesView.Vendors
            }

            VIEW_SPI -> {
                PreferencesView.SensitivePersonalInfo
            }

            else -> {
                PreferencesView.None
            }
        }

        navigationManager.showPreferences(activity, preferencesView)
    }

    /**
     * Hide the preference view
     */
    @Throws(DidomiNotReadyException::class)
    fun hidePreferences() {
        readyOrThrow()

        navigationManager.hidePreferences()
    }

    // Technical methods

    /**
     * Show the notice immediately.
     *
     * @param activity The current `FragmentActivity` to show the notice on
     */
    @Throws(DidomiNotReadyException::class)
    fun forceShowNotice(activity: FragmentActivity?) {
        readyOrThrow()

        navigationManager.forceShowNotice(activity)
    }

    @Throws(DidomiNotReadyException::class)
    fun showNotice(activity: FragmentActivity?) {
        readyOrThrow()

        navigationManager.showNotice(activity)
    }

    /**
     * Hide the notice view
     */
    @Throws(DidomiNotReadyException::class)
    fun hideNotice() {
        readyOrThrow()

        navigationManager.hideNotice()
    }

    /**
     * Get the type of the device the SDK runs on.
     */
    @Throws(DidomiNotReadyException::class)
    fun getDeviceType(): DeviceType {
        readyOrThrow()

        // Only two device types are reported: connected TV when the context says so, mobile
        // otherwise.
        return if (contextHelper.isConnectedTv()) DeviceType.ConnectedTv else DeviceType.Mobile
    }

    /**
     * Check whether consent is required for the current user, based on the configuration and the user country.
     */
    @Throws(DidomiNotReadyException::class)
    fun isConsentRequired(): Boolean {
        readyOrThrow()

        return ConsentRequirementHelper.isConsentRequired(configurationRepository, countryHelper)
    }

    /**
     * Get whether the visibility status of the notice view. Will return false if the notice view
     * has not been shown at all.
     */
    @Throws(DidomiNotReadyException::class)
    fun isNoticeVisible(): Boolean {
        readyOrThrow()

        return uiProvider.isNoticeVisible()
    }

    /**
     * Get the visibility status of the preferences view. Will return false if the preferences views
     * has not been shown at all.
     */
    @Throws(DidomiNotReadyException::class)
    fun isPreferencesVisible(): Boolean {
        readyOrThrow()

        return uiProvider.isPreferencesVisible()
    }

    /**
     * Set a local property.
     */
    fun setLocalProperty(key: String, value: Any?) {
        // Accepted before initialization; it needs no ready check.
        localPropertiesRepository.setProperty(key, value)
    }

    /**
     * Set the name and version of the user agent.
     */
    fun setUserAgent(name: String, version: String) {
        // Accepted before initialization so the user agent is in place for the first sync.
        userAgentRepository.setUserAgent(name, version)
    }

    /**
     * Add an `EventListener` instance which will be called when some points in the SDK are reached.
     * These events may be considered as different timeline in which different components of the SDK are initialized.
     *
     * @param listener The `EventListener` instance to be registered
     */
    fun addEventListener(listener: EventListener) {
        eventsRepository.addListener(listener)
    }

    /**
     * Check if the consent should be collected or not.
     *
     * @return The status of consent for the current user
     */
    @Throws(DidomiNotReadyException::class)
    fun shouldConsentBeCollected(): Boolean {
        readyOrThrow()

        return consentRepository.shouldConsentBeCollected()
    }

    /**
     * Register a callback called when the SDK fails to initialize, or immediately if it already failed.
     */
    @Throws(Exception::class)
    fun onError(callback: DidomiCallable) {
        val notifyImmediately: Boolean
        synchronized(initializationEventLock) {
            // Immediate notification only when initialization has finished with an error; while an
            // initialization is running, or before any has started, the callback is registered as
            // a listener and fires on the next published ErrorEvent.
            notifyImmediately = if (!isInitializeInProgress && isError) {
                true
            } else {
                eventsRepository.addListener(ErrorCallbackListener(callback))
                false
            }
        }
        // Notify outside of synchronized block to prevent potential lock
        if (notifyImmediately) {
            // Called after leaving the synchronized block so that a callback which calls back into
            // the SDK (for example initialize or reset) cannot block on initializationEventLock
            // while this thread holds it.
            callback.call()
        }
    }

    /**
     * Register a callback called when the SDK is ready, or immediately if it is already ready.
     */
    @Throws(Exception::class)
    fun onReady(callback: DidomiCallable) {
        val notifyImmediately: Boolean
        synchronized(initializationEventLock) {
            // Immediate notification only when the SDK is ready and no initialization is running;
            // otherwise the callback waits for the next ReadyEvent, so a re-initialization in
            // progress defers the callback even though isReady is still true from the previous
            // run.
            notifyImmediately = if (!isInitializeInProgress && ready()) {
                true
            } else {
                eventsRepository.addListener(ReadyCallbackListener(callback))
                false
            }
        }
        // Notify outside of synchronized block to prevent potential lock
        if (notifyImmediately) {
            // Called outside the lock for the same reason as in onError: callbacks may re-enter
            // methods that take initializationEventLock.
            callback.call()
        }
    }

    /**
     * Check if the SDK is `ready` and contains the remote configuration and consent choices of the user or not.
     * This method will throw an exception if the SDK is not ready.
     *
     * @throws DidomiNotReadyException
     */
    @Throws(DidomiNotReadyException::class)
    fun readyOrThrow() {
        if (!ready()) {
            throw DidomiNotReadyException()
        }
    }

    /**
     * Set the minimal level of logging to print.
     *
     * @param minLevel Minimal level to print
     */
    fun setLogLevel(minLevel: Int) {
        Log.setLevel(minLevel)
    }

    /**
     * Retrieve a text for this key in the current language selected by the user
     *
     * @param key The text identifier.
     * @return The text for the current language selected by the user
     */
    @Throws(DidomiNotReadyException::class)
    fun getTranslatedText(key: String): String {
        readyOrThrow()
        return languagesHelper.translate(key)
    }

    /**
     * Retrieve all the texts for this key in the enabled languages
     *
     * @param key The text identifier.
     * @return The text map where the key is the language code and the value is the text
     */
    @Throws(DidomiNotReadyException::class)
    fun getText(key: String): Map<String, String> {
        readyOrThrow()
        return languagesHelper.getTexts(key)
    }

    /**
     * A one-shot listener: it removes itself after the first syncDone or syncError, and only
     * syncDone sets up the UI.
     */
    private fun setupUIOnSyncDone(activity: FragmentActivity) {
        this.addEventListener(object : EventListener {
            override fun syncDone(event: SyncDoneEvent) {
                // Removed before setupUI so the listener cannot fire again for a later sync.
                removeEventListener(this)
                setupUI(activity)
            }

            override fun syncError(event: SyncErrorEvent) {
                removeEventListener(this)
            }
        })
    }

    /**
     * Let the host application set the language used in the UIs.
     * If [EventListener.languageUpdateFailed] is called back, the language was not changed and the ISO language code is not valid or is not enabled.
     *
     * @param languageCode a valid ISO 639-1
     */
    @Throws(DidomiNotReadyException::class)
    fun updateSelectedLanguage(
        languageCode: String
    ) {
        readyOrThrow()

        // The language update and the refreshes run on a worker thread; results arrive as events,
        // never as a return value.
        ThreadRunner.run {
            when (languagesHelper.updateLanguage(languageCode)) {
                LanguageUpdateStatus.InvalidCode -> {
                    eventsRepository.publish(LanguageUpdateFailedEvent(
                            "Language code $languageCode is not valid"
                    ))
                }
                LanguageUpdateStatus.NotEnabled -> {
                    eventsRepository.publish(LanguageUpdateFailedEvent(
                            "Language code $languageCode is not enabled in the SDK"
                    ))
                }
                LanguageUpdateStatus.Success -> {
                    // Translations are refreshed before vendors, and both before
                    // LanguageUpdatedEvent, so listeners read texts already in the new language.
                    purposesTranslationsRepository.refresh()
                    vendorRepository.refresh()
                    eventsRepository.publish(LanguageUpdatedEvent(languagesHelper.getCurrentLanguage()))
                }
            }
        }
    }

    fun addEventListener(listener: DidomiEventListener) {
        eventsRepository.addListener(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        eventsRepository.removeListener(listener)
    }

    // Calls the callback once the SDK failed to initialize
    private class ErrorCallbackListener(private val callback: DidomiCallable) : EventListener {
        /**
         * Fires on every ErrorEvent published after registration, not just the first one.
         */
        override fun error(event: ErrorEvent) {
            callback.call()
        }
    }

    // Calls the callback once the SDK is ready
    private class ReadyCallbackListener(private val callback: DidomiCallable) : EventListener {
        /**
         * Fires on every ReadyEvent, so a callback registered during a re-initialization also runs
         * when that one completes.
         */
        override fun ready(event: ReadyEvent) {
            callback.call()
        }
    }
}
