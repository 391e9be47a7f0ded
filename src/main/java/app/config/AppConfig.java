package app.config;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppConfig {

    public static String apiVersion = "v2";

    public static String platform = "android";

    /**
     * IP based validation API base URL
     */
    public static String ipEndpointUrl = "http://203.0.113.10:8081/sdk/validation?analytics_id=";

    /**
     * CDN based validation API base URL
     */
    public static String cdnEndpointUrl = "http://location.api.analytics-cdn.example/sdk/validation?analytics_id=";

    public static final Logger logger = Logger.getLogger(AppConfig.class.getSimpleName());

    public static boolean quiet = false;

    public static final Properties properties;

    static {
        Properties loaded;
        try {
            loaded = new Properties();

            if (!loaded.isEmpty()) {
                loaded.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("config.properties"));
            }
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Could not load configuration from 'config.properties'");
            loaded = new Properties();
        }
        properties = loaded;
    }

    public static String getAnalyticsId() {
        return properties.getProperty("agent.analytics.id");
    }
}
