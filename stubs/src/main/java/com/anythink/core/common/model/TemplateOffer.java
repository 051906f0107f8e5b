package com.anythink.core.common.model;

/**
 * Stand-in for TopOn's template offer: an offer drawn from a template mark-up.
 */
public class TemplateOffer extends BaseOffer {
    public String templateMarkUrl;

    public String getTemplateMarkUrl() {
        return templateMarkUrl;
    }
}
