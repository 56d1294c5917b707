package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's controller listener `controller.c` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface c {
}
