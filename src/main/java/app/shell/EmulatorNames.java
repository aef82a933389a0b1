/*
 * Maps an integer emulator id to a fixed Chinese display label.
 */
package app.shell;

public class EmulatorNames {


    /**
     * Ids 2 through 8 each return their own label; any other value, including 0, 1 and negatives,
     * falls to default and returns the label set at 295.
     */
    public static String getName(int emulatorId) {
        String name = "未知";
        switch (emulatorId) {
            case 2:
                name = "网易MUMU";
                break;
            case 3:
                name = "夜神NOX";
                break;
            case 4:
                name = "雷电";
                break;
            case 5:
                name = "逍遥";
                break;
            case 6:
                name = "腾讯手游助手";
                break;
            case 7:
                name = "天天";
                break;
            case 8:
                name = "蓝叠";
                break;
            default:
                break;

        }
        return name;
    }
}
