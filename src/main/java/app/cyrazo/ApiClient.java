package app.cyrazo;

/**
 * Creates Cyrazo MobilePay service interfaces on the shared Retrofit instance from
 * CyrazoMobilePayServiceGenerator.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public final Object create(Class serviceClass) {
        return CyrazoMobilePayServiceGenerator.Companion.retrofit().create(serviceClass);
    }
}
