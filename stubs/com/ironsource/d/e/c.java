package com.ironsource.d.e;

/**
 * Stand-in for IronSource's error (obfuscated name c). No show or load fails in the ad stand-in,
 * so none is made.
 */
public class c {
}
