package com.ironsource.sdk.controller;

/** Stand-in for the ironSource ad SDK's ad activity (the ad SDK is not rebuilt). */
public class ControllerActivity extends android.app.Activity {
}
