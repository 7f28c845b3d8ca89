// Stands in for ConvenientBanner's CBViewHolderCreator (not served): gives the banner a holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
