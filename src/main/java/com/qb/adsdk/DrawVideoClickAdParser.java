package com.qb.adsdk;

/**
 * GDT draw video ads: the ad JSON is found as for reward video ads.
 */
public class DrawVideoClickAdParser extends RewardVideoClickAdParser {
}
