package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's PersonalizationPrompt ("why this ad"), used only as a type. */
public class PersonalizationPrompt {
}
