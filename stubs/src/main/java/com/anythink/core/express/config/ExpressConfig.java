package com.anythink.core.express.config;

/**
 * Stand-in for TopOn's template (express) rendering switch; off unless set.
 */
public class ExpressConfig {
    private static final ExpressConfig instance = new ExpressConfig();
    private boolean enabled;

    public static ExpressConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
