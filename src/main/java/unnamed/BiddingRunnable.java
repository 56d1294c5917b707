/*
 * Makes a two-step call into the controller's a_3 for one ad source, with Banner or Interstitial
 * as the product type. It first asks e_3 for a config for that type and source. It then builds a
 * parameter chain from the source's fields (isbiddinginstance, isoneflow, demandsourcename,
 * producttype, custom_c) and hands the parameters to com.ironsource.sdk.a.d.a. Last, it calls a_3
 * twice with the config and the extras.
 */
package unnamed;

import com.ironsource.sdk.b_2;
import com.ironsource.sdk.d_2;

import java.util.Map;

public final class BiddingRunnable implements Runnable
{

    public final com.ironsource.sdk.d.b listener;
    public final b_2 adSource;
    public final Map extras;

    public BiddingRunnable(com.ironsource.sdk.d.b controller, b_2 source, Map map)
    {
        listener = controller;
        adSource = source;
        extras = map;
    }

    public final void run()
    {
        b_2 source = adSource;
        com.ironsource.sdk.g.d.e productType;
        // When source.a() is true the product type is Banner; any other result gives Interstitial.
        if(source.a())
        {
            productType = com.ironsource.sdk.g.d.e.Banner;
        } else
        {
            productType = com.ironsource.sdk.g.d.e.Interstitial;
        }
        com.ironsource.sdk.d.b controller = listener;
        com.ironsource.sdk.g.c config = controller.e_3.a(productType, source);
        com.ironsource.sdk.a.a params = new com.ironsource.sdk.a.a();
        com.ironsource.sdk.a.a chain = params.a("isbiddinginstance", source.d).a("isoneflow", source.h).a("demandsourcename", source.c)
                .a("producttype", d_2.a(source));
        com.ironsource.sdk.service.a service = com.ironsource.sdk.service.a.a;
        chain.a("custom_c", com.ironsource.sdk.service.a.c(source.b));
        com.ironsource.sdk.a.d.a(com.ironsource.sdk.a.f.h, params.a);
        com.ironsource.sdk.g.d.e banner = com.ironsource.sdk.g.d.e.Banner;
        Map extraParams = extras;
        // Both branches make the same two a_3 calls. Only the cast of the controller differs, and
        // that cast selects which a_3 overload runs.
        if(productType == banner)
        {
            controller.a_3.a(controller.c, controller.d_3, config, (com.ironsource.sdk.j.a.b) controller);
            controller.a_3.a(config, extraParams, (com.ironsource.sdk.j.a.b) controller);
            return;
        }
        controller.a_3.a(controller.c, controller.d_3, config, (com.ironsource.sdk.j.a.c) controller);
        controller.a_3.a(config, extraParams, (com.ironsource.sdk.j.a.c) controller);
    }
}
