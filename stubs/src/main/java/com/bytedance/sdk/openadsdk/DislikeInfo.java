package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Stand-in for the CSJ ad SDK's DislikeInfo: the dislike reasons an ad offers. */
public class DislikeInfo {
    private final List<FilterWord> filterWords;

    public DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }
}
