/*
 * Implements the contract's model interface with no operations; it holds only a tag string.
 */
package com.r365.merchantapp.fragments.clearCache;

public class ClearCacheFragmentModel implements ClearCacheFragmentContract.Model {

    private final String TAG = "ClearCacheModel";


    public ClearCacheFragmentModel() {

    }

}
