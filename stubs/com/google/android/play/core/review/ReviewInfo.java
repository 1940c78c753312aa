package com.google.android.play.core.review;

/**
 * Stand-in for Play's in-app review info: the ticket that launching the review flow takes.
 */
public class ReviewInfo {
}
