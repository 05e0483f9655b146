// Stand-in for the RevMob SDK, which no registry here serves: the banner that createBanner gives.
package com.revmob.ads.banner;

public class RevMobBanner {
}
