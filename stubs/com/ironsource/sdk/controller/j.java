package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's controller loader `controller.j` (an obfuscated internal; the ad SDK is not rebuilt). */
public interface j {
}
