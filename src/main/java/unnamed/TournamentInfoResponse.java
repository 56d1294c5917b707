/*
 * Carries a tournament info reply as Jackson fills it, mapping the success, error_message and
 * tournament_info keys onto public fields through setters; it also implements Serializable.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class TournamentInfoResponse implements Serializable {
    public boolean success;
    public String errorMessage;
    public TournamentInfo tournamentInfo;

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonSetter("error_message")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @JsonSetter("tournament_info")
    public void setTournamentInfo(TournamentInfo tournamentInfo) {
        this.tournamentInfo = tournamentInfo;
    }
}
