/*
 * Plain request type with no members of its own; everything comes from T2PBaseReqeust.
 */
package com.brisatec.t2p.sdk.data.sdk;

import com.brisatec.t2p.sdk.base.T2PBaseReqeust;

public class T2PReqeust extends T2PBaseReqeust {}
