/*
 * Lists four character jobs, each carrying the string resource of its title, which getTitleResId
 * returns.
 */
package unnamed;

public enum CharacterJob implements TitleProvider {

    NOVICE(R.string.job_novice),

    WARRIOR(R.string.job_warrior),

    HUNTER(R.string.job_hunter),

    MAGE(R.string.job_mage);


    public final int titleRes;

    CharacterJob(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public final int getTitleResId() {
        return this.titleRes;
    }
}
