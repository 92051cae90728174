/*
 * Lets token observers register with whatever produces token results.
 */
package com.belvidex.Oxigenio.library.tokenObserver;

public interface Subject {
	void registerObserver(TokenObserver observer);
}
