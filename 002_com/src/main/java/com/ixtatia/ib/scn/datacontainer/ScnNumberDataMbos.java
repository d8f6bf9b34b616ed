/*
 * Holds a group SCN and a backend target SCN list, without any VEDOC data. Redoc numbers use the
 * group SCN if it is set and otherwise the backend target list. Fields may be null, and the no-arg
 * constructor leaves them unset.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class ScnNumberDataMbos implements IScnNumberData {

  private String groupScn;
  private List<String> targetScnNumberFromBackend;

  public ScnNumberDataMbos(String groupScn, List<String> targetScnNumberFromBackend) {
    super();
    this.groupScn = groupScn;
    this.targetScnNumberFromBackend = targetScnNumberFromBackend;
  }

  public ScnNumberDataMbos() {
    super();
  }

  @Override
  public Optional<String> getGroupScn() {
    return Optional.ofNullable(groupScn);
  }

  public void setGroupScn(String groupScn) {
    this.groupScn = groupScn;
  }

  @Override
  public List<String> getTargetScnNumberFromBackend() {
    return targetScnNumberFromBackend;
  }

  public void setTargetScnNumberFromBackend(List<String> scnToWriteInEcu) {
    this.targetScnNumberFromBackend = scnToWriteInEcu;
  }

  /**
   * With group "A" this returns a new list ["A"]; otherwise it returns the stored target list
   * itself, not a copy.
   */
  @Override
  public List<String> getScnNumberForRedoc() {
    Optional<String> groupScnOpt = getGroupScn();

    if (groupScnOpt.isPresent()) {
      return Lists.newArrayList(groupScnOpt.get());
    } else {
      return getTargetScnNumberFromBackend();
    }
  }

  /**
   * A new empty list is returned on each call, so callers always get a non-null list for this
   * type.
   */
  @Override
  public List<String> getScnVedoc() {
    return Lists.newArrayList();
  }

}
