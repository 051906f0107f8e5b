/*
 * Plain JUnit tests of OfferHelper's offer classification. getOfferType turns an offer's app flag
 * and its video, icon and cached image into a type number, and isTypeSupported checks that type
 * against the request's format. The offer helper can add an image URL together with its cached
 * local copy.
 */
package com.anythink.basead.util;

import static org.junit.Assert.assertEquals;

import com.anythink.core.common.model.AdRequestInfo;
import com.anythink.core.common.model.BaseOffer;
import com.anythink.core.common.model.TemplateOffer;
import com.anythink.core.placement.PlacementSetting;

import org.junit.Test;

public class OfferHelperTest {

    private static BaseOffer offer(boolean app, String video, String icon, String cachedImage) {
        BaseOffer offer = new BaseOffer();
        offer.app = app;
        offer.videoUrl = video;
        offer.iconUrl = icon;
        // The image URL is set only together with its cached entry, so these cases never have an
        // uncached image.
        if (cachedImage != null) {
            offer.imageUrl = "http://img";
            offer.cachedUrls.put("http://img", cachedImage);
        }
        return offer;
    }

    private static AdRequestInfo request(int format) {
        AdRequestInfo info = new AdRequestInfo();
        info.format = format;
        info.setting = new PlacementSetting();
        return info;
    }

    @Test
    public void offerTypes() {
        TemplateOffer template = new TemplateOffer();
        template.videoUrl = "v";
        template.templateMarkUrl = "m";
        AdRequestInfo info = request(0);
        // Read as expectations: a template offer, a null offer and a null request all give 0; app
        // with video gives 6 and app with icon 5; non-app with video and icon gives 3, video only
        // 2, icon or cached image 1, and nothing 0.
        assertEquals(0, OfferHelper.getOfferType(template, info));
        assertEquals(0, OfferHelper.getOfferType(null, info));
        assertEquals(0, OfferHelper.getOfferType(offer(true, "v", null, null), null));
        assertEquals(6, OfferHelper.getOfferType(offer(true, "v", null, null), info));
        assertEquals(5, OfferHelper.getOfferType(offer(true, null, "i", null), info));
        assertEquals(3, OfferHelper.getOfferType(offer(false, "v", "i", null), info));
        assertEquals(2, OfferHelper.getOfferType(offer(false, "v", null, null), info));
        assertEquals(1, OfferHelper.getOfferType(offer(false, null, "i", null), info));
        assertEquals(1, OfferHelper.getOfferType(offer(false, null, null, "file://img"), info));
        assertEquals(0, OfferHelper.getOfferType(offer(false, null, null, null), info));
    }

    @Test
    public void typeSupportedPerFormat() {
        BaseOffer video = offer(false, "v", "i", null);
        BaseOffer app = offer(true, "v", "i", null);
        // Format 1 accepts even an offer with no media; format 3 takes a non-app video only when
        // videoMode is 1, and an app offer there counts as secondary.
        assertEquals(true, OfferHelper.isTypeSupported(offer(false, null, null, null), request(1)));
        assertEquals(false, OfferHelper.isTypeSupported(video, request(3)));
        video.videoMode = 1;
        assertEquals(true, OfferHelper.isTypeSupported(video, request(3)));
        assertEquals(true, OfferHelper.isSecondaryOffer(app, request(3)));
        // With videoMode still 1, formats 0, 2 and 4 accept the non-app video-and-icon offer (type
        // 3) but reject the app offer and a video without an icon (type 2).
        for (int format : new int[]{0, 2, 4}) {
            assertEquals(true, OfferHelper.isTypeSupported(video, request(format)));
            assertEquals(false, OfferHelper.isTypeSupported(app, request(format)));
            assertEquals(false, OfferHelper.isTypeSupported(offer(false, "v", null, null), request(format)));
        }
        // Format 5 rejects even that offer.
        assertEquals(false, OfferHelper.isTypeSupported(video, request(5)));
    }
}
