package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the ironSource ad SDK's ad data (the ad SDK is not rebuilt). */
public class AdData {
}
