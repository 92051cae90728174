/*
 * The single callback through which token results reach observers.
 */
package com.belvidex.Oxigenio.library.tokenObserver;

public interface TokenObserver {
	/* 1: a new token was stored; any other value: none could be had */
	void onTokenChange(Integer res);
}
