package reading;

/** Receiver of the entrance-list page's JavaScript calls (EntranceJsInterface); the asset popup implements it. */
public interface EntranceListener {
}
