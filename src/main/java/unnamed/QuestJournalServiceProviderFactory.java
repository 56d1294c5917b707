/*
 * Provider that builds the quest journal's HTTP service. It gets the shared Retrofit from the
 * wrapped provider and creates a QuestJournalService proxy from it.
 */
package unnamed;

import com.dalrifen.location.npc.quest.journal.QuestJournalService;

/** Makes the QuestJournalService from the service factory. */
public final class QuestJournalServiceProviderFactory implements LazyProvider {
    public final MageModule module;
    public final LazyProvider provider;

    public QuestJournalServiceProviderFactory(MageModule module, LazyProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = (Retrofit) provider.get();
        // Each get() builds a new proxy. The interface's annotated methods become the HTTP calls.
        QuestJournalService service = (QuestJournalService) retrofit.create(QuestJournalService.class);
        ProvisionChecks.checkProvided(service);
        return service;
    }
}
