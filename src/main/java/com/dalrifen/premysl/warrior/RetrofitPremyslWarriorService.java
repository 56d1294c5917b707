/*
 * Declares the hut entry request, which reports only completion or failure, with no value.
 */
package com.dalrifen.premysl.warrior;

import unnamed.Completable;
import unnamed.LabelAnnotation;

public interface RetrofitPremyslWarriorService {

    @LabelAnnotation("api/npc/premysl-hut-warrior/enter")
    Completable enterPremyslHut();

}
