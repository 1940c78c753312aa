package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for IronSource's error. No show or load fails in the ad stand-in,
 * so none is made.
 */
public class IronSourceError {
}
