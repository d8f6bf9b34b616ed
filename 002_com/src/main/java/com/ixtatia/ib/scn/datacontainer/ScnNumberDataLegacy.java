/*
 * Holds a group SCN, a backend target SCN list and a VEDOC SCN list, all of which are mutable and
 * may be null. The no-arg constructor leaves every field null until the setters are called. Redoc
 * numbers prefer the group SCN and fall back to the VEDOC list.
 */
package com.ixtatia.ib.scn.datacontainer;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public class ScnNumberDataLegacy implements IScnNumberData {

  private String groupScn;
  private List<String> targetScnNumberFromBackend;
  private List<String> scnVedoc;

  public ScnNumberDataLegacy(String groupScn, List<String> targetScnNumberFromBackend,
      List<String> scnVedoc) {
    super();
    this.groupScn = groupScn;
    this.targetScnNumberFromBackend = targetScnNumberFromBackend;
    this.scnVedoc = scnVedoc;
  }

  public ScnNumberDataLegacy() {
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

  @Override
  public List<String> getScnVedoc() {
    return scnVedoc;
  }

  public void setScnVedoc(List<String> scnVedoc) {
    this.scnVedoc = scnVedoc;
  }

  /**
   * For example, group "A" gives a new list ["A"]; with no group SCN, the stored VEDOC list itself
   * is returned, which can be null.
   */
  @Override
  public List<String> getScnNumberForRedoc() {
    Optional<String> groupScnOpt = getGroupScn();

    if (groupScnOpt.isPresent()) {
      return Lists.newArrayList(groupScnOpt.get());
    } else {
      return getScnVedoc();
    }
  }



}
