package com.dorrovik.dodo.leeway;

/**
 * An empty placeholder class.
 */

public class LeewayPlaceholder {

}
