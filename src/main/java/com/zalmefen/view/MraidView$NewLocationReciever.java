package com.zalmefen.view;

import com.zalmefen.ad.interfaces.IAdContants$ViewState;

/**
 *  New location receiver.
 */
public abstract class MraidView$NewLocationReciever {
      /**
     * On new location.
     * @param viewState the current view state
     */
    public abstract void OnNewLocation(IAdContants$ViewState viewState); 
  }
