/*
 * Lists the ad placements, each with a string key and a banner flag; create maps a key back to its
 * constant by scanning a cached array.
 */
package com.belmevia.sdkextra.lib;

public enum AdSpaceType
{
	AS_BANNER_TOP 							("AS_BANNER_TOP", true),
	AS_BANNER_BOTTOM						("AS_BANNER_BOTTOM", true),
	AS_INTERSTITIAL							("AS_INTERSTITIAL", false)
	;
	
	private boolean _isBanner;
	private String _value;
	/**
	 * values() returns a fresh copy on each call, so one copy is kept for lookups.
	 */
	private static AdSpaceType[] cachedValues = AdSpaceType.values();
	
	private AdSpaceType(String value, boolean isBanner) 
	{
		_value = value;
		_isBanner = isBanner;
	}
	
	public boolean isBanner()
	{
		return _isBanner;
	}
	
   // Returns the type whose string value matches, or null if none does
   public static AdSpaceType create(String value)
   {
      for(int i = 0; i < cachedValues.length; ++i)
      {
         AdSpaceType cur = cachedValues[i];
         if(cur._value.equals(value))
            return cur; 
      }

      return null;
   }

}
