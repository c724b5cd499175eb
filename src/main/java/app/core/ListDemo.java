/*
 * Builds a three-item list and copies it twice, once with addAll and once element by element, then
 * prints whether each copy is the original object; both are new ArrayLists, so each line prints
 * listfalse1111.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ListDemo {
    public static void main(String[] args) {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        printListState(list);
    }

    public static void printListState(List<String> list) {
        List<String> copy = new ArrayList<>();
        copy.addAll(list);
        System.out.println("list" + (copy == list) + "1111");

        List<String> l2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            l2.add(list.get(i));
        }
        System.out.println("list" + (l2 == list) + "1111");
    }
}
