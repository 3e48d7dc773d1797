package unnamed;

/** One state slot of ConfigState (its active and pending records). */
public class StateRecord {
}
