/*
 * Interface that adds one int-to-int mapIndex method to BaseIntMapper.
 */
package unnamed;

public interface IntMapping extends BaseIntMapper {

    int mapIndex(int index);
}
