/*
 * Ranks two poker hands that are already known to share the same hand category, and reports which
 * hand wins. equalPXCompare turns each hand string into a sorted array of rank strings with
 * PXCopy.sort. For pair, two pair, trips, full house and quads it pulls out the matched cards with
 * PXCopy.dz, st or tz, and it gets the kickers by removing those cards with
 * OperateCardArrayUtil.delCard. Rank 1 is treated as above every other rank, although it sorts to
 * the front. No state is kept between calls, since each call builds its own PXCopy. getDzCount is
 * a separate static helper that scans a sorted hand for the first two neighbouring ranks that
 * differ by exactly one.
 */
package in.dalvino.superfunopker.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 单一牌型比较
 */
public class Compare {

    /**
     * 比较同一牌型的两手牌，返回两个元素：1/-1 表示胜负，0 表示相等；牌型未知时返回空列表
     */
    public List equalPXCompare(int PxCount, String currentPlayerStr, String nextPlayerStr) throws JSONException {

        // Index 0 holds the current hand's outcome and index 1 the next hand's. Each matched case
        // adds exactly two Integer values before it leaves, while the default path leaves the list
        // empty.
        List result = new ArrayList();

        // This instance is local to the call, so concurrent or repeated calls share nothing
        // through it.
        PXCopy px = new PXCopy();

        // Per the case comments, codes 1 to 9 run from high card up to straight flush. Any other
        // value reaches default and returns the empty list.
        switch (PxCount) {
            case 1: {
                //高牌，从最大的一张开始逐张比较
                String[] currentPlayerArray = px.sort(currentPlayerStr)[0];
                String[] nextPlayerArray = px.sort(nextPlayerStr)[0];
                // Every case treats the sorted array as ascending, with rank 1 at index 0. So
                // index 0 is tested for 1 first, and the top-down loop starts at the last index.
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);

                // A 1 is numerically the smallest rank, so it has to be handled before any numeric
                // compare. If exactly one hand holds it, that hand wins at once. If both or
                // neither hold it, the loop decides.
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                } else {
                    // z skips the decrement of j on the first pass, so i and j both start at their
                    // last index and then step down together. Example: 3,7,9,11,12 against
                    // 2,7,9,11,12 matches on the top four cards, and then 3 > 2 at index 0 gives
                    // the current hand the win.
                    boolean z = false;
                    for (int j = nextPlayerArray.length - 1, i = currentPlayerArray.length - 1; i >= 0; i--) {
                        if (z) {
                            j--;
                        }
                        // If the next hand has fewer cards, j drops below zero and the current
                        // hand's remaining cards are skipped. Extra cards therefore never decide
                        // the result.
                        if (j >= 0) {
                            if (Integer.parseInt(currentPlayerArray[i]) > Integer.parseInt(nextPlayerArray[j])) {
                                result.add(1);
                                result.add(-1);
                                // Returning here has the same effect as breaking to the final
                                // return, because the list already holds both values.
                                return result;
                            } else if (Integer.parseInt(currentPlayerArray[i]) < Integer.parseInt(nextPlayerArray[j])) {
                                result.add(-1);
                                result.add(1);
                                return result;
                            }
                            z = true;
                        }
                    }
                    // Every compared position was equal. This includes the case where both hands
                    // have a 1 at index 0.
                    result.add(0);
                    result.add(0);
                }
                break;
            }
            case 2: {
                //对子，先比对子，再比剩下的单张
                String currentPlayerDzStr = PXCopy.dz(px.sort(currentPlayerStr)).get(1).toString();
                String currentPlayerArray[] = px.sort(currentPlayerDzStr)[0];
                String nextPlayerDzStr = PXCopy.dz(px.sort(nextPlayerStr)).get(1).toString();
                String nextPlayerArray[] = px.sort(nextPlayerDzStr)[0];
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);

                // The pair's rank is compared first, with the same rule for 1. Numeric order
                // applies only when both hands or neither hand holds a pair of 1s.
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                //对子一样大，去掉对子后比较单张
                String[] oneCardCurrentPlayer = OperateCardArrayUtil.delCard(px.sort(currentPlayerDzStr), px.sort(currentPlayerStr))[0];
                String[] oneCardNextPlayer = OperateCardArrayUtil.delCard(px.sort(nextPlayerDzStr), px.sort(nextPlayerStr))[0];

                currentPlayerFirst = Integer.parseInt(oneCardCurrentPlayer[0]);
                nextPlayerFirst = Integer.parseInt(oneCardNextPlayer[0]);
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                // The kickers use the same lockstep walk from the top card down as high card does.
                // It ends in a tie when every position matches.
                boolean z = false;
                for (int j = oneCardNextPlayer.length - 1, i = oneCardCurrentPlayer.length - 1; i >= 0; i--) {
                    if (z) {
                        j--;
                    }
                    if (j >= 0) {
                        if (Integer.parseInt(oneCardCurrentPlayer[i]) > Integer.parseInt(oneCardNextPlayer[j])) {
                            result.add(1);
                            result.add(-1);
                            return result;
                        } else if (Integer.parseInt(oneCardCurrentPlayer[i]) < Integer.parseInt(oneCardNextPlayer[j])) {
                            result.add(-1);
                            result.add(1);
                            return result;
                        }
                        z = true;
                    }
                }
                result.add(0);
                result.add(0);
                break;
            }

            case 3: {
                //两对
                String[][] currentPlayerArrayTemp3 = px.sort(currentPlayerStr);
                String[][] nextPlayerArrayTemp3 = px.sort(nextPlayerStr);

                // The array holds both pairs in ascending order, so index 0 is the lower pair and
                // the last index is the higher pair. The exception is a pair of 1s, which sits at
                // index 0 even though it is the stronger pair.
                String currentPlayerArray[] = px.sort(PXCopy.dz(currentPlayerArrayTemp3).get(1).toString())[0];
                String nextPlayerArray[] = px.sort(PXCopy.dz(nextPlayerArrayTemp3).get(1).toString())[0];

                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);
                int currentPlayerLast = Integer.parseInt(currentPlayerArray[currentPlayerArray.length - 1]);
                int nextPlayerLast = Integer.parseInt(nextPlayerArray[nextPlayerArray.length - 1]);

                // A pair of 1s wins if only one hand has it. When both hands have it, the last
                // element is the other pair and is compared next.
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                // The higher pair decides first. Example: 4,4,9,9 against 5,5,8,8 compares 9 > 8,
                // so the current hand wins even though its lower pair is smaller.
                if (currentPlayerLast > nextPlayerLast) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerLast < nextPlayerLast) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerLast == nextPlayerLast) {
                    //最大的对子一样，比较第一张
                    int currentPlayZoneFirst = Integer.parseInt(currentPlayerArray[0]);
                    int nextPlayZoneFirst = Integer.parseInt(nextPlayerArray[0]);
                    if (currentPlayZoneFirst > nextPlayZoneFirst) {
                        result.add(1);
                        result.add(-1);
                        break;
                    } else if (currentPlayZoneFirst < nextPlayZoneFirst) {
                        result.add(-1);
                        result.add(1);
                        break;
                    }

                    //对子都一样，去掉对子后比较单张
                    String currentPlayerTempArr1[] = OperateCardArrayUtil.delCard(px.sort(PXCopy.dz(currentPlayerArrayTemp3).get(1).toString()), px.sort(currentPlayerStr))[0];
                    String nextPlayerTempArr1[] = OperateCardArrayUtil.delCard(px.sort(PXCopy.dz(nextPlayerArrayTemp3).get(1).toString()), px.sort(nextPlayerStr))[0];

                    // The kicker uses the rule for 1 first, then numeric order. Equal kickers mean
                    // a tie.
                    if ((Integer.parseInt(currentPlayerTempArr1[0]) == 1) && (Integer.parseInt(nextPlayerTempArr1[0]) != 1)) {
                        result.add(1);
                        result.add(-1);
                        break;
                    } else if ((Integer.parseInt(currentPlayerTempArr1[0]) != 1) && (Integer.parseInt(nextPlayerTempArr1[0]) == 1)) {
                        result.add(-1);
                        result.add(1);
                        break;
                    }
                    if (Integer.parseInt(currentPlayerTempArr1[0]) > Integer.parseInt(nextPlayerTempArr1[0])) {
                        result.add(1);
                        result.add(-1);
                        break;
                    } else if (Integer.parseInt(currentPlayerTempArr1[0]) < Integer.parseInt(nextPlayerTempArr1[0])) {
                        result.add(-1);
                        result.add(1);
                        break;
                    }
                    result.add(0);
                    result.add(0);
                    break;
                }
                result.add(0);
                result.add(0);
                break;
            }

            case 4: {
                //三条，先比三条，再比剩下的单张
                String currentPlayerStStr = PXCopy.st(px.sort(currentPlayerStr)).get(0).toString();
                String currentPlayerArray[] = px.sort(currentPlayerStStr)[0];
                String nextPlayerStStr = PXCopy.st(px.sort(nextPlayerStr)).get(0).toString();
                String nextPlayerArray[] = px.sort(nextPlayerStStr)[0];

                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);
                // A three of a kind of 1s beats any other three of a kind. Otherwise the larger
                // rank wins, and equal ranks fall through to the kickers.
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                // Removing the three cards leaves two kickers in ascending order, which are read
                // at index 0 and index 1.
                String[] oneCardCurrentPlayer = OperateCardArrayUtil.delCard(px.sort(currentPlayerStStr), px.sort(currentPlayerStr))[0];
                String[] oneCardNextPlayer = OperateCardArrayUtil.delCard(px.sort(nextPlayerStStr), px.sort(nextPlayerStr))[0];

                currentPlayerFirst = Integer.parseInt(oneCardCurrentPlayer[0]);
                nextPlayerFirst = Integer.parseInt(oneCardNextPlayer[0]);
                // A kicker of 1 sorts to index 0, so it is checked there before the ordinary order
                // is used.
                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                // Without a 1, index 1 is the higher kicker and is compared first. Example:
                // kickers 5,12 against 9,12 are equal at index 1, and then 5 < 9 at index 0 gives
                // the next hand the win.
                currentPlayerFirst = Integer.parseInt(oneCardCurrentPlayer[1]);
                nextPlayerFirst = Integer.parseInt(oneCardNextPlayer[1]);
                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                // At this point the higher kickers are always equal, because every other outcome
                // broke out above. So the lower kicker decides, or the hands tie.
                if (currentPlayerFirst == nextPlayerFirst) {
                    //较大单张一样，比较另一张
                    if (Integer.parseInt(oneCardCurrentPlayer[0]) > Integer.parseInt(oneCardNextPlayer[0])) {
                        result.add(1);
                        result.add(-1);
                        break;
                    } else if (Integer.parseInt(oneCardCurrentPlayer[0]) < Integer.parseInt(oneCardNextPlayer[0])) {
                        result.add(-1);
                        result.add(1);
                        break;
                    }
                    result.add(0);
                    result.add(0);
                    break;
                }
            }

            case 5: {
                //顺子，A 可以在头 (A2345) 也可以在尾 (10JQKA)
                String[] currentPlayerArray = px.sort(currentPlayerStr)[0];
                String[] nextPlayerArray = px.sort(nextPlayerStr)[0];
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);
                int currentPlayerLast = Integer.parseInt(currentPlayerArray[currentPlayerArray.length - 1]);
                int nextPlayerLast = Integer.parseInt(nextPlayerArray[nextPlayerArray.length - 1]);

                // Both hands start with 1. The one ending at 13 is the ace-high straight and beats
                // a five-high straight: 1,10,11,12,13 against 1,2,3,4,5 gives the current hand the
                // win.
                if (currentPlayerFirst == nextPlayerFirst && currentPlayerFirst == 1) {
                    if (currentPlayerLast == 13 && nextPlayerLast != 13) {
                        result.add(1);
                        result.add(-1);
                        break;
                    } else if (currentPlayerLast != 13 && nextPlayerLast == 13) {
                        result.add(-1);
                        result.add(1);
                        break;
                    }
                }

                // A straight reading 1..5 is the lowest and loses to a straight that neither
                // starts with 1 nor ends with 5. Example: 1,2,3,4,5 against 2,3,4,5,6 gives the
                // next hand the win, even though its lowest card compares higher.
                if (currentPlayerFirst == 1 && currentPlayerLast == 5 && nextPlayerFirst != 1 && nextPlayerLast != 5) {
                    result.add(-1);
                    result.add(1);
                } else if (currentPlayerFirst != 1 && currentPlayerLast != 5 && nextPlayerFirst == 1 && nextPlayerLast == 5) {
                    result.add(1);
                    result.add(-1);
                } else if (currentPlayerFirst == 1 && currentPlayerLast == 13 && nextPlayerFirst != 1 && nextPlayerLast != 13) {
                    result.add(1);
                    result.add(-1);
                } else if (currentPlayerFirst != 1 && currentPlayerLast != 13 && nextPlayerFirst == 1 && nextPlayerLast == 13) {
                    result.add(-1);
                    result.add(1);
                } else if (nextPlayerFirst == 1 && nextPlayerLast == 13 && currentPlayerFirst != 1) {
                    result.add(-1);
                    result.add(1);
                } else if (currentPlayerFirst == 1 && currentPlayerLast == 13 && nextPlayerFirst != 1) {
                    result.add(1);
                    result.add(-1);
                } else if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                } else if (currentPlayerFirst == nextPlayerFirst) {
                    result.add(0);
                    result.add(0);
                }
                break;
            }

            case 6: {
                //同花，从最大的一张开始逐张比较
                String[] currentPlayerArray = px.sort(currentPlayerStr)[0];
                String[] nextPlayerArray = px.sort(nextPlayerStr)[0];
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);

                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                // This is the same lockstep walk from the last index down. The first unequal
                // position decides, and full equality is a tie.
                boolean z = false;
                for (int j = nextPlayerArray.length - 1, i = currentPlayerArray.length - 1; i >= 0; i--) {
                    if (z) {
                        j--;
                    }
                    if (j >= 0) {
                        if (Integer.parseInt(currentPlayerArray[i]) > Integer.parseInt(nextPlayerArray[j])) {
                            result.add(1);
                            result.add(-1);
                            return result;
                        } else if (Integer.parseInt(currentPlayerArray[i]) < Integer.parseInt(nextPlayerArray[j])) {
                            result.add(-1);
                            result.add(1);
                            return result;
                        }
                        z = true;
                    }
                }
                result.add(0);
                result.add(0);
                break;
            }

            case 7: {
                //葫芦，先比三条，再比对子
                String currentPlayerstStr = PXCopy.st(px.sort(currentPlayerStr)).get(0).toString();
                String currentPlayerArray[] = px.sort(currentPlayerstStr)[0];
                String nextPlayerstStr = PXCopy.st(px.sort(nextPlayerStr)).get(0).toString();
                String nextPlayerArray[] = px.sort(nextPlayerstStr)[0];
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);

                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                // Removing the three cards leaves the pair, whose rank is read at index 0.
                String[] newArr11 = OperateCardArrayUtil.delCard(px.sort(currentPlayerstStr), px.sort(currentPlayerStr))[0];
                String[] newArr12 = OperateCardArrayUtil.delCard(px.sort(nextPlayerstStr), px.sort(nextPlayerStr))[0];

                currentPlayerFirst = Integer.parseInt(newArr11[0]);
                nextPlayerFirst = Integer.parseInt(newArr12[0]);
                // The pair uses the rule for 1 first, then equality for a tie, then numeric order.
                if (currentPlayerFirst == 1 && nextPlayerFirst != 1) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst != 1 && nextPlayerFirst == 1) {
                    result.add(-1);
                    result.add(1);
                    break;
                } else {
                    if (currentPlayerFirst == nextPlayerFirst) {
                        result.add(0);
                        result.add(0);
                        break;
                    } else {
                        if (currentPlayerFirst < nextPlayerFirst) {
                            result.add(-1);
                            result.add(1);
                            break;
                        } else if (currentPlayerFirst > nextPlayerFirst) {
                            result.add(1);
                            result.add(-1);
                        }
                    }
                }

                // The greater-than branch above has no break of its own and leaves through this
                // one.
                break;
            }

            case 8: {
                //四条，先比四条，再比剩下的单张
                String currentPlayertzStr = PXCopy.tz(px.sort(currentPlayerStr)).get(1).toString();
                String currentPlayerArray[] = px.sort(currentPlayertzStr)[0];
                String nextPlayertzStr = PXCopy.tz(px.sort(nextPlayerStr)).get(1).toString();
                String nextPlayerArray[] = px.sort(nextPlayertzStr)[0];

                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);

                if ((currentPlayerFirst == 1) && (nextPlayerFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentPlayerFirst != 1) && (nextPlayerFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }

                //四条一样大，去掉四条后比较单张
                String[] currentPlayerArrayTemp9 = OperateCardArrayUtil.delCard(px.sort(currentPlayertzStr), px.sort(currentPlayerStr))[0];
                String[] nextPlayerArrayTemp9 = OperateCardArrayUtil.delCard(px.sort(nextPlayertzStr), px.sort(nextPlayerStr))[0];

                // Removing the four cards leaves the kicker, and only index 0 is read.
                int currentTempFirst = Integer.parseInt(currentPlayerArrayTemp9[0]);
                int nextTempFirst = Integer.parseInt(nextPlayerArrayTemp9[0]);

                if ((currentTempFirst == 1) && (nextTempFirst != 1)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if ((currentTempFirst != 1) && (nextTempFirst == 1)) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                // Exactly one of these three comparisons holds, so exactly two values are added.
                if (currentTempFirst == nextTempFirst) {
                    result.add(0);
                    result.add(0);
                }
                if (currentTempFirst < nextTempFirst) {
                    result.add(-1);
                    result.add(1);
                }
                if (currentTempFirst > nextTempFirst) {
                    result.add(1);
                    result.add(-1);
                }
                break;
            }

            case 9: {
                //同花顺
                String[] currentPlayerArray = px.sort(currentPlayerStr)[0];
                String[] nextPlayerArray = px.sort(nextPlayerStr)[0];
                // For a straight flush, only the ace-high form 1,10,11,12,13 gets special
                // handling, via its first and last values.
                int currentPlayerFirst = Integer.parseInt(currentPlayerArray[0]);
                int nextPlayerFirst = Integer.parseInt(nextPlayerArray[0]);
                int currentPlayerLast = Integer.parseInt(currentPlayerArray[currentPlayerArray.length - 1]);
                int nextPlayerLast = Integer.parseInt(nextPlayerArray[nextPlayerArray.length - 1]);

                // A straight flush reading 1..5 gets no special case, so it loses on index 0 to
                // any higher straight flush: 1,2,3,4,5 against 2,3,4,5,6 compares 1 < 2. Two
                // ace-high hands skip both branches and tie on equal first values.
                if (currentPlayerFirst == 1 && currentPlayerLast == 13 && !(nextPlayerFirst == 1 && nextPlayerLast == 13)) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (!(currentPlayerFirst == 1 && currentPlayerLast == 13) && nextPlayerLast == 13 && nextPlayerFirst == 1) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerFirst > nextPlayerFirst) {
                    result.add(1);
                    result.add(-1);
                    break;
                } else if (currentPlayerFirst < nextPlayerFirst) {
                    result.add(-1);
                    result.add(1);
                    break;
                }
                if (currentPlayerFirst == nextPlayerFirst) {
                    result.add(0);
                    result.add(0);
                }
                break;
            }

            // An unknown category code adds nothing and raises no error, so callers get an empty
            // list.
            default:
                break;
        }
        return result;
    }

    /**
     * The hand is sorted with OperateCardArrayUtil.sort, and the result is the smaller value of
     * the first neighbouring pair whose values differ by exactly one. Example: a sorted 2,5,6,9
     * returns 5, and 2,4,9 returns 0.
     */
    public static int getDzCount(String cardArr) throws JSONException {
        String[] arr = OperateCardArrayUtil.sort(cardArr)[0];
        //找出第一组相连两张牌中较小的那张，没有则返回 0
        int pairCard = 0;
        // The loop stops one short of the end so that j + 1 stays in range. The break keeps only
        // the first match, and an empty or single-card array returns 0.
        for (int j = 0; j < arr.length - 1; j++) {
            if ((Integer.parseInt(arr[j]) + 1) == Integer.parseInt(arr[j + 1])) {
                pairCard = Integer.parseInt(arr[j]);
                break;
            }
        }
        return pairCard;
    }


}
