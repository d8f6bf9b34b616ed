/*
 * Builds one Fbs4UsecaseNNRequest from the matching BackendRequestData use-case view by reading
 * that view's getters and passing the values positionally to the request constructor. The methods
 * share no state and depend on no call order, so each can be called on its own. Most of them pass
 * values through unchanged. build04 and build08 are the exceptions: they turn the action string
 * into the enum nested in their own request type. build11 is the only builder that takes no getFin
 * value.
 */
package com.ixtatia.ib.infrastructure.ascc.impl;

import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase01Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase02Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase03Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase04Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase05Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase06Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase07Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase08Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase09Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase10Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase11Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase14Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase19Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase32Request;
import com.ixtatia.ib.infrastructure.ascc.request.Fbs4Usecase34Request;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

final class Fbs4RequestBuilder {

  /**
   * The private constructor keeps the class from being instantiated, since it is only a holder for
   * static factory methods.
   */
  private Fbs4RequestBuilder(){}

  public static Fbs4Usecase01Request build01(final BackendRequestData.IFbs4Usecase01RequestData data){
    // Arguments are matched by position only, so their order must follow the constructor's
    // parameter order. If neighbouring parameters share a type, swapping them still compiles but
    // fills the wrong field.
    return new Fbs4Usecase01Request(data.getFin(), data.getSnrKey(), data.getASnrKey(), data.getKid());
  }

  public static Fbs4Usecase02Request build02(final BackendRequestData.IFbs4Usecase02RequestData data){
    return new Fbs4Usecase02Request(data.getFin(), data.getSnrComp(), data.getASnrComp(), data.getAdrComp());
  }

  public static Fbs4Usecase03Request build03(final BackendRequestData.IFbs4Usecase03RequestData data){
    return new Fbs4Usecase03Request(data.getFin(), data.getSnrEzs(), data.getASnrEzs(), data.getEzsStatus());
  }

  public static Fbs4Usecase04Request build04(final BackendRequestData.IFbs4Usecase04RequestData data){
    // The string is turned into an enum while the request is built, so whatever
    // EnDisKidsAct.fromString does with an unrecognised value is also what build04 returns or
    // throws.
    return new Fbs4Usecase04Request(data.getFin(), data.getEnDisKidsMask(), Fbs4Usecase04Request.EnDisKidsAct.fromString(data.getEnDisKidsAct()));
  }

  public static Fbs4Usecase05Request build05(final BackendRequestData.IFbs4Usecase05RequestData data){
    return new Fbs4Usecase05Request(data.getFin(), data.getResultGardataEnc());
  }

  public static Fbs4Usecase06Request build06(final BackendRequestData.IFbs4Usecase06RequestData data){
    // Only the fin value is carried over.
    return new Fbs4Usecase06Request(data.getFin());
  }

  public static Fbs4Usecase07Request build07(final BackendRequestData.IFbs4Usecase07RequestData data){
    return new Fbs4Usecase07Request(data.getFin(), data.getSnrEzs(), data.getSnrComp(), data.getAdrComp());
  }

  public static Fbs4Usecase08Request build08(final BackendRequestData.IFbs4Usecase08RequestData data){
    // This uses Fbs4Usecase08Request's own nested EnDisKidsAct, which is a different type from the
    // one in Fbs4Usecase04Request, so the two enums cannot be swapped for each other.
    return new Fbs4Usecase08Request(data.getFin(), data.getEnDisKidsMask(), Fbs4Usecase08Request.EnDisKidsAct.fromString(data.getEnDisKidsAct()));
  }

  public static Fbs4Usecase09Request build09(final BackendRequestData.IFbs4Usecase09RequestData data){
    return new Fbs4Usecase09Request(data.getFin(), data.getDiagNr());
  }

  public static Fbs4Usecase10Request build10(final BackendRequestData.IFbs4Usecase10RequestData data){
    return new Fbs4Usecase10Request(data.getFin(), data.getAdrComp(), data.getDokNr());
  }

  public static Fbs4Usecase11Request build11(final BackendRequestData.IFbs4Usecase11RequestData data){
    // The user id and password go in without a fin value.
    return new Fbs4Usecase11Request(data.getUserId(),data.getPassword() );
  }

  public static Fbs4Usecase14Request build14(final BackendRequestData.IFbs4Usecase14RequestData data){
    // Unlike build04 and build08, the action value is passed through as-is with no fromString
    // conversion.
    return new Fbs4Usecase14Request(data.getFin(),data.getEnDisMwsAct());
  }

  public static Fbs4Usecase19Request build19(final BackendRequestData.IFbs4Usecase19RequestData data){
    return new Fbs4Usecase19Request(data.getFin());
  }

  public static Fbs4Usecase32Request build32(final BackendRequestData.IFbs4Usecase32RequestData data){
    // The order here is ASnrUwb before SnrUwb, which is the reverse of build01 to build03, where
    // the Snr value comes before the ASnr value.
    return new Fbs4Usecase32Request(data.getFin(), data.getASnrUwb(), data.getSnrUwb(), data.getAdrComp());
  }

  public static Fbs4Usecase34Request build34(final BackendRequestData.IFbs4Usecase34RequestData data){
    // As in build14, the action value is passed straight through without conversion.
    return new Fbs4Usecase34Request(data.getFin(), data.getEnDisUwbAct());
  }
}
